/*
 * Forwards action events to ArticleDict.onSearch, so the handling stays in that panel.
 */
package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchButtonListener implements ActionListener {
	final ArticleDict panel;

	SearchButtonListener(ArticleDict articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onSearch(e);
	}

}
