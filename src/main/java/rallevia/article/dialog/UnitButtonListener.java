package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.onUnit, so the handling stays in ArticleDict.
 */
class UnitButtonListener implements ActionListener {
	final ArticleDict panel;

	UnitButtonListener(ArticleDict articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onUnit(e);
	}
}
