/*
 * Called after ItemEditDialog saves; it ignores the saved row and refreshes the ArticleDict
 * reached through the edit listener that opened the dialog.
 */
package rallevia.article.dialog;

import tmtemplate.einstellungen.IListener;

class EditDialogSavedListener implements IListener {
	final EditSelectedItemListener editListener;

	EditDialogSavedListener(EditSelectedItemListener editSelectedItemListener) {
		editListener = editSelectedItemListener;
	}

	@Override
	public void updateListener(Object object) {
		editListener.panel.refresh();		
	}

}
