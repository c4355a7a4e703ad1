package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to access$1300 and mouse exit to access$1400 on the owning panel. Other mouse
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
        EinkaufEditPanel.access$1300(owner, mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        EinkaufEditPanel.access$1400(owner, mouseEvent);
    }
}
