/*
 * Swing panel whose one wrapping text area shows and edits column 13 of a DataboxZeile. The
 * constructor builds the layout, sets the static title from controller.s, shows the given row, and
 * registers the text area with TmListeners under field index 0 for the edit panel. Only then does
 * it mark the form initialised. Edits to field 0 come back through feldeGeaendert, which runs
 * FehlerMeldungController validation and shows its message when a fault is reported. saveToZeile
 * writes the text back to column 13.
 */
package rallevia.article.dialog;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;

public class DetailTextPanel extends JPanel implements TmListenersInterface {
	
	/**
	 * Static, so all instances share it, and each new instance overwrites it.
	 */
	public static String title;
	
	private Controller controller;
	private InterfacePanel_Edit editPanel;
	private DataboxZeile zeile;
	private int index;
	/**
	 * Stays false during construction, so isFormInitialisiert reports false until the row is shown
	 * and the listener is registered.
	 */
	private boolean initialised = false;
	
	
	private JScrollPane scrollPane;
	private JTextArea textArea;
	
	public DetailTextPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile zeile, int index) {
		// Must run first: initText and showZeile both write to textArea, which is created here.
		initComponents();

		this.controller = controller;
		this.editPanel = editPanel;
		this.zeile = zeile;
		this.index = index;
		
		initText();
		showZeile(zeile);
		
		// register listener
		registerListener();
		
		initialised = true;
	}


	private void initText() {
		DetailTextPanel.title = controller.s("detaillierte_beschreibung");
		
		textArea.setText("");
	}

	public void showZeile(DataboxZeile zeile) {
		// A null row leaves the area as initText left it, empty.
		if (zeile == null)
			return;
		
		textArea.setText(zeile.get(13));
	}
	
	public void saveToZeile(DataboxZeile zeile) {
		// The target row is the argument, not the stored zeile, so the caller chooses which row
		// receives the text.
		zeile.set(13, textArea.getText());
	}

	private boolean isValidInput() {
		FehlerMeldungController fc = new FehlerMeldungController(controller);
		if (fc.istFehlerhaft()) {
			fc.showFehlermeldung();

			return false;
		}
		
		return true;
	}

	/**
	 * register listener for valueChange notification
	 */
	private void registerListener() {
		TmListeners.initListener(editPanel, textArea, 0);
	}

	@SuppressWarnings("unchecked")
    private void initComponents() {
        scrollPane = new JScrollPane();
        textArea = new JTextArea();

        textArea.setColumns(20);
        textArea.setFont(UIManager.getFont("TextField.font"));
        textArea.setLineWrap(true);
        textArea.setRows(1);
        textArea.setWrapStyleWord(true);

        scrollPane.setViewportView(textArea);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                                .addContainerGap())
        );
    }

	@Override
	public boolean isFormInitialisiert() {
		return initialised;
	}

	@Override
	public void feldeGeaendert(int feldIndex) {
		if (feldIndex == 0) {
			if (!isValidInput())
				return;
		}
	}

	String getText() {
		return textArea.getText();
	}
}
