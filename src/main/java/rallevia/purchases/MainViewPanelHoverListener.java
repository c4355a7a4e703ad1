package rallevia.purchases;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter goes to mouseNoop5 and mouse exit to mouseNoop6 on the owning panel. Other mouse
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
        owner.mouseNoop5(mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        owner.mouseNoop6(mouseEvent);
    }
}
