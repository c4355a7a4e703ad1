package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.onSave, so the handling stays in ArticleDict.
 */
class SaveButtonListener implements ActionListener {
	final ArticleDict panel;

	SaveButtonListener(ArticleDict articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onSave(e);
	}
}
