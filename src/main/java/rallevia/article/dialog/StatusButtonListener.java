package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.editStatus, so the handling stays in ItemEditDialog.
 */
class StatusButtonListener implements ActionListener {
	final ItemEditDialog panel;

	StatusButtonListener(ItemEditDialog articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.editStatus(e);
	}

}
