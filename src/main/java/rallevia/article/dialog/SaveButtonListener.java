package rallevia.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to panel.onSave, so the handling stays in ItemEditDialog.
 */
class SaveButtonListener implements ActionListener {
	final ItemEditDialog panel;

	SaveButtonListener(ItemEditDialog articledict) {
		panel = articledict;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onSave(e);
	}
}
