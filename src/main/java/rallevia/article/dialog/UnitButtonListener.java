package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.editUnits, so the handling stays in ItemEditDialog.
 */
class UnitButtonListener implements ActionListener {
	final ItemEditDialog panel;

	UnitButtonListener(ItemEditDialog articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.editUnits(e);
	}
}
