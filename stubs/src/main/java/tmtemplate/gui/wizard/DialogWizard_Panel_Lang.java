// Replacement for the unavailable tmtemplate framework: the language page of the first-start wizard.
package tmtemplate.gui.wizard;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;

public class DialogWizard_Panel_Lang extends JPanel {

	public DialogWizard_Panel_Lang(Controller controller) {
		JComboBox<String> sprachen = new JComboBox<>(TmTemplate.SPRACHEN.toArray(new String[0]));
		sprachen.setSelectedItem(TmTemplate.ARGS_LANG);
		sprachen.addActionListener(e -> TmTemplate.ARGS_LANG = (String) sprachen.getSelectedItem());
		add(new JLabel(controller.s("sprache")));
		add(sprachen);
	}
}
