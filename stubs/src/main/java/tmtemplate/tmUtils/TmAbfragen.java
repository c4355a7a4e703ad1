// Replacement for the unavailable tmtemplate framework: message and yes/no questions.
package tmtemplate.tmUtils;

import javax.swing.JOptionPane;

import tmtemplate.Controller;

public class TmAbfragen {

	public static void alert(Controller controller, boolean translate, String key) {
		JOptionPane.showMessageDialog(controller.getGui(), translate ? controller.s(key) : key);
	}

	public static boolean fragenJaNein_Alert(Controller controller, String question, boolean defaultYes) {
		Object[] options = { controller.s("ja"), controller.s("nein") };
		return JOptionPane.showOptionDialog(controller.getGui(), question, controller.s("bestaetigung"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
				options[defaultYes ? 0 : 1]) == 0;
	}
}
