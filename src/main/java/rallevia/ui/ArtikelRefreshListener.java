package rallevia.ui;

import tmtemplate.einstellungen.IListener;

/**
 * Any update notification saves the dialog; the payload is ignored.
 */
class ArtikelRefreshListener implements IListener
{

    final ConsumeDialog dialog;

    ArtikelRefreshListener(ConsumeDialog consumeDialog)
    {
        dialog = consumeDialog;
    }

    @Override
    public void updateListener(Object obj)
    {
        dialog.save();
    }
}
