package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to sterneButton2MouseEntered and mouse exit to sterneButton2MouseExited on the owning panel. Other mouse
 * events do nothing.
 */
class MainViewFieldHoverListener extends MouseAdapter {
    final EinkaufEditPanel owner;

    MainViewFieldHoverListener(EinkaufEditPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent mouseEvent) {
        owner.sterneButton2MouseEntered(mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        owner.sterneButton2MouseExited(mouseEvent);
    }
}
