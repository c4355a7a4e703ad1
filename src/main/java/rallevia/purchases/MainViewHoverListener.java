package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to sterneButton1MouseEntered and mouse exit to sterneButton1MouseExited on the owning panel. Other mouse
 * events do nothing.
 */
class MainViewHoverListener extends MouseAdapter {
    final EinkaufEditPanel owner;

    MainViewHoverListener(EinkaufEditPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent mouseEvent) {
        owner.sterneButton1MouseEntered(mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        owner.sterneButton1MouseExited(mouseEvent);
    }
}
