package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.pickCategory, so the handling stays in ItemEditDialog.
 */
class CategoryButtonListener implements ActionListener {
	final ItemEditDialog panel;

	CategoryButtonListener(ItemEditDialog articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.pickCategory(e);
	}

}
