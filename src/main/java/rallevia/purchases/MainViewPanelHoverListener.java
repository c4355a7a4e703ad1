package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to sterneButton3MouseEntered and mouse exit to sterneButton3MouseExited on the owning panel. Other mouse
 * events do nothing.
 */
class MainViewPanelHoverListener extends MouseAdapter {
    final EinkaufEditPanel owner;

    MainViewPanelHoverListener(EinkaufEditPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent mouseEvent) {
        owner.sterneButton3MouseEntered(mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        owner.sterneButton3MouseExited(mouseEvent);
    }
}
