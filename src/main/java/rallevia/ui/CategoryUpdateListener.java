/*
 * Selects the column 2 value of a row reported by the category editor in the EinkKeys combo,
 * clearing formInitialized meanwhile so isFormInitialisiert reports false during the programmatic
 * change.
 */
package rallevia.ui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class CategoryUpdateListener implements IListener {
	final EinkKeys editDialog;

	CategoryUpdateListener(EinkKeys editDialog) {
		this.editDialog = editDialog;
	}

	@Override
	public void updateListener(Object evt) {
		DataboxZeile row = (DataboxZeile)evt;
		editDialog.formInitialized = false;
		TmUtils.setComboItem(row.get(2), editDialog.categoryCombo);
		editDialog.formInitialized = true;
	}
}
