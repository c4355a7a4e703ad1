package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.hideDialog, so the handling stays in ItemEditDialog.
 */
class CancelButtonListener implements ActionListener {
	final ItemEditDialog panel;

	CancelButtonListener(ItemEditDialog articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.hideDialog(e);
	}

}
