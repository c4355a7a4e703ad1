/*
 * Forwards mouse enter and exit events on the fourth rating star to the dialog's matching
 * handlers, one method per event.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hover listener für 4. Stern
 */
class FourthStarHoverListener extends MouseAdapter {
    /**
     * The dialog that owns the fourth star button; this listener is registered on that button in
     * initComponents.
     */
    private final ConsumptionDialog dialog;

    FourthStarHoverListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void mouseEntered(MouseEvent e) {
        dialog.onFourthStarEntered(e);
    } /** mouseEntered() */

    @Override
    public void mouseExited(MouseEvent e) {
        dialog.onFourthStarExited(e);
    } /** mouseExited() */
} /** FourthStarHoverListener class */
