package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.onStatus, so the handling stays in ArticleDict.
 */
class StatusButtonListener implements ActionListener {
	final ArticleDict panel;

	StatusButtonListener(ArticleDict articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onStatus(e);
	}

}
