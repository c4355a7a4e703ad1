package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to mouseNoop1 and mouse exit to mouseNoop2 on the owning panel. Other mouse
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
        owner.mouseNoop1(mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        owner.mouseNoop2(mouseEvent);
    }
}
