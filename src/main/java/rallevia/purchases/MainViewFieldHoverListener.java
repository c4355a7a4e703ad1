package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to access$1100 and mouse exit to access$1200 on the owning panel. Other mouse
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
        EinkaufEditPanel.access$1100(owner, mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        EinkaufEditPanel.access$1200(owner, mouseEvent);
    }
}
