/*
 * Hands every IListener update, registered by the panel on both date fields, straight to
 * ArticleReportPanel.loadData.
 */
package rallevia.bestellung;

import tmtemplate.einstellungen.IListener;

class ArticleRefreshListener implements IListener {

	final ArticleReportPanel panel;

	ArticleRefreshListener(ArticleReportPanel p_panel) {
		panel = p_panel;
	}

	@Override
    public void updateListener(Object parameter) {
        panel.loadData();
    }
}
