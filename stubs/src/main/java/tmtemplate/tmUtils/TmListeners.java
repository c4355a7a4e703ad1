// Replacement for the unavailable tmtemplate framework: reports changed fields and the Enter key to a form.
package tmtemplate.tmUtils;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import tmtemplate.einstellungen.IListener;

public class TmListeners {

	private static void melde(TmListenersInterface target, int id) {
		if (target.isFormInitialisiert())
			target.feldeGeaendert(id);
	}

	/** Each change of the text calls feldeGeaendert(id) once the form is initialised. */
	private static void initText(TmListenersInterface target, JTextComponent field, int id) {
		field.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				melde(target, id);
			}

			public void removeUpdate(DocumentEvent e) {
				melde(target, id);
			}

			public void changedUpdate(DocumentEvent e) {
				melde(target, id);
			}
		});
	}

	public static void initListener(TmListenersInterface target, JTextField field, int id) {
		initText(target, field, id);
	}

	public static void initListener(TmListenersInterface target, javax.swing.JTextArea field, int id) {
		initText(target, field, id);
	}

	public static void initListener(TmListenersInterface target, JComboBox field, int id) {
		field.addActionListener(e -> melde(target, id));
	}

	private static void initButton(TmListenersInterface target, AbstractButton field, int id) {
		field.addItemListener(e -> melde(target, id));
	}

	public static void initListener(TmListenersInterface target, JCheckBox field, int id) {
		initButton(target, field, id);
	}

	public static void initListener(TmListenersInterface target, JRadioButton field, int id) {
		initButton(target, field, id);
	}

	private static KeyAdapter enter(Runnable action) {
		return new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
					action.run();
				}
			}
		};
	}

	/** Enter in the field calls feldeGeaendert(id) once the form is initialised. */
	public static void initEnterListener(TmListenersInterface target, JTextField field, int id) {
		field.addActionListener(e -> melde(target, id));
	}

	public static void initEnterListener(TmListenersInterface target, javax.swing.JTextArea field, int id) {
		field.addKeyListener(enter(() -> melde(target, id)));
	}

	public static void initEnterListener(TmListenersInterface target, JComboBox field, int id) {
		field.addKeyListener(enter(() -> melde(target, id)));
		field.getEditor().getEditorComponent().addKeyListener(enter(() -> melde(target, id)));
	}

	/** Enter in the field hands its text to the listener. */
	public static void initEnterListener(IListener listener, JTextField field) {
		field.addActionListener(e -> listener.updateListener(field.getText()));
	}

	/** Enter in the table hands the table to the listener. */
	public static void initEnterListener(IListener listener, JTable table) {
		table.addKeyListener(enter(() -> listener.updateListener(table)));
	}
}
