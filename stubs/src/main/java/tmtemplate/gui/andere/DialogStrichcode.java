// Replacement for the unavailable tmtemplate framework: the barcode dialog, a text field into which a code is typed as a keyboard-wedge scanner types it.
package tmtemplate.gui.andere;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmString;

/**
 * Enter hands the receiver a list of the code (index 0) and a callback (index 1); the callback's answer, a TmString
 * whose value is the message, is shown below the field, in red for a failed scan (status "1"). The field is then cleared for the next code.
 */
public class DialogStrichcode extends JDialog {

	private final JTextField codeField = new JTextField(25);
	private final JLabel meldung = new JLabel(" ");

	public DialogStrichcode(Controller controller, IListener receiver) {
		super(controller.getGui(), controller.s("strichcode"), true);
		codeField.setName("strichcode");
		meldung.setName("meldung");
		codeField.addActionListener(e -> {
			String code = codeField.getText().trim();
			codeField.setText("");
			if (code.isEmpty())
				return;
			meldung.setText(" ");
			receiver.updateListener(Arrays.asList(code, (IListener) antwort -> {
				meldung.setText(antwort instanceof TmString ? ((TmString) antwort).getValue() : String.valueOf(antwort));
				meldung.setForeground(antwort instanceof TmString && ((TmString) antwort).getStatus().equals("1")
						? Color.RED : UIManager.getColor("Label.foreground"));
			}));
			codeField.requestFocusInWindow();
		});
		JButton close = new JButton(controller.s("schliessen"));
		close.setName("schliessen");
		close.addActionListener(e -> dispose());

		JPanel mitte = new JPanel(new BorderLayout(5, 5));
		mitte.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mitte.add(new JLabel(controller.s("strichcode")), BorderLayout.NORTH);
		mitte.add(codeField, BorderLayout.CENTER);
		mitte.add(meldung, BorderLayout.SOUTH);
		JPanel unten = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		unten.add(close);
		getContentPane().add(mitte, BorderLayout.CENTER);
		getContentPane().add(unten, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(controller.getGui());
	}

	/** Keeps the horizontal position and moves the dialog to y on the screen. */
	public void setLocationY(int y) {
		setLocation(getX(), y);
	}
}
