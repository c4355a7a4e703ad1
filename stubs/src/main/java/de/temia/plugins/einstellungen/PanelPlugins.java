// Stand-in for an outside plug-in package of the unavailable tmtemplate framework: a settings page saying that no plug-ins are installed (loading plug-ins is a host's job).
package de.temia.plugins.einstellungen;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.EinstellungSeite;

public class PanelPlugins extends EinstellungSeite {

	private final Controller controller;

	public PanelPlugins(Controller controller) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.controller = controller;
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JLabel label = new JLabel(controller.s("keine_plugins_installiert"));
		label.setName("keinePlugins");
		add(label);
	}

	public String getTitle() {
		return controller.s("plugins");
	}

	/** Nothing to reload: no plug-ins are installed. */
	public void refreshForm() {
	}

	/** Nothing to store. */
	public int save() {
		return 0;
	}

	/** No field to focus. */
	public void setFocus() {
	}

}
