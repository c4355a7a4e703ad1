/*
 * Forwards action events to ArticleDict.onPrint, so the handling stays in that panel.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintButtonListener implements ActionListener {
	final ArticleDict panel;

	PrintButtonListener(ArticleDict articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onPrint(e);
	}
}
