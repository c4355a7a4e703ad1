package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the save button's click on to BookingDialog.onSave, which validates first.
 */
class SaveListener3 implements ActionListener {
    final BookingDialog dialog;

    SaveListener3(BookingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.onSave(evt);
    }
}
