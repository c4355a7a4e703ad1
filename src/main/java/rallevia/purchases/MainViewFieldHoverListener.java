package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to mouseNoop3 and mouse exit to mouseNoop4 on the owning panel. Other mouse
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
        owner.mouseNoop3(mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        owner.mouseNoop4(mouseEvent);
    }
}
