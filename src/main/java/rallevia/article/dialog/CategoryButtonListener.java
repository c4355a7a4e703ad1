package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.onCategory, so the handling stays in ArticleDict.
 */
class CategoryButtonListener implements ActionListener {
	final ArticleDict panel;

	CategoryButtonListener(ArticleDict articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onCategory(e);
	}

}
