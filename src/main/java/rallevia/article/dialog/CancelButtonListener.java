package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.onCancel, so the handling stays in ArticleDict.
 */
class CancelButtonListener implements ActionListener {
	final ArticleDict panel;

	CancelButtonListener(ArticleDict articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onCancel(e);
	}

}
