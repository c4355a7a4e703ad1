package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.onSubcategory, so the handling stays in ArticleDict.
 */
class SubcategoryButtonListener implements ActionListener {
	final ArticleDict panel;
	
	SubcategoryButtonListener(ArticleDict articledict) {
		panel = articledict;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onSubcategory(e);		
	}

}
