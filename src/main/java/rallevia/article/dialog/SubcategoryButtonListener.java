package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.pickSubcategory, so the handling stays in ItemEditDialog.
 */
class SubcategoryButtonListener implements ActionListener {
	final ItemEditDialog panel;
	
	SubcategoryButtonListener(ItemEditDialog articledict) {
		panel = articledict;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.pickSubcategory(e);		
	}

}
