/*
 * Forwards mouse enter and exit events on the second rating star to the dialog's matching
 * handlers, one method per event.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hover listener für 2. Stern
 */
class SecondStarHoverListener extends MouseAdapter {
    /**
     * The dialog that owns the second star button; this listener is registered on that button in
     * initComponents.
     */
    private final ConsumptionDialog dialog;

    SecondStarHoverListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void mouseEntered(MouseEvent e) {
        dialog.onSecondStarEntered(e);
    } /** mouseEntered() */

    @Override
    public void mouseExited(MouseEvent e) {
        dialog.onSecondStarExited(e);
    } /** mouseExited() */
} /** SecondStarHoverListener class */
