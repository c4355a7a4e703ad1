/*
 * Forwards mouse enter and exit events on the third rating star to the dialog's matching handlers,
 * one method per event.
 */
package rallevia.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hover listener für 3. Stern
 */
class ThirdStarHoverListener extends MouseAdapter {
    /**
     * The dialog that owns the third star button; this listener is registered on that button in
     * initComponents.
     */
    private final ConsumptionDialog dialog;

    ThirdStarHoverListener(ConsumptionDialog dialog) {
        this.dialog = dialog;
    } /** Constructor */

    @Override
    public void mouseEntered(MouseEvent e) {
        dialog.onThirdStarEntered(e);
    } /** mouseEntered() */

    @Override
    public void mouseExited(MouseEvent e) {
        dialog.onThirdStarExited(e);
    } /** mouseExited() */
} /** ThirdStarHoverListener class */
