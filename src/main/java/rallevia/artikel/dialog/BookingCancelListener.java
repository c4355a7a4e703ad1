/*
 * A thin ActionListener with one field, the BookingDialog, and one delegating call per event.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the cancel button's click on to BookingDialog.onCancel.
 */
class BookingCancelListener implements ActionListener {
    final BookingDialog dialog;

    BookingCancelListener(BookingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.onCancel(evt);
    }
}
