/*
 * Forwards mouse enter and exit events on the fifth rating star to the dialog's matching handlers,
 * one method per event.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hover listener für 5. Stern
 */
class FifthStarHoverListener extends MouseAdapter {
    /**
     * The dialog that owns the fifth star button; this listener is registered on that button in
     * initComponents.
     */
    private final ConsumptionDialog dialog;

    FifthStarHoverListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void mouseEntered(MouseEvent e) {
        dialog.onFifthStarEntered(e);
    } /** mouseEntered() */

    @Override
    public void mouseExited(MouseEvent e) {
        dialog.onFifthStarExited(e);
    } /** mouseExited() */
} /** FifthStarHoverListener class */
