/*
 * Forwards mouse enter and exit events on the first rating star to the dialog's matching handlers,
 * one method per event.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hover listener für 1. Stern
 */
class FirstStarHoverListener extends MouseAdapter {
    /**
     * The dialog that owns the first star button; this listener is registered on that button in
     * initComponents.
     */
    private final ConsumptionDialog dialog;

    FirstStarHoverListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void mouseEntered(MouseEvent e) {
        dialog.onFirstStarEntered(e);
    } /** mouseEntered() */

    @Override
    public void mouseExited(MouseEvent e) {
        dialog.onFirstStarExited(e);
    } /** mouseExited() */
} /** FirstStarHoverListener class */
