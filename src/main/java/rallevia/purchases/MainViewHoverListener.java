package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to access$900 and mouse exit to access$1000 on the owning panel. Other mouse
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
        EinkaufEditPanel.access$900(owner, mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        EinkaufEditPanel.access$1000(owner, mouseEvent);
    }
}
