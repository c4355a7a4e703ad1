/*
 * Routes each click of the booking dialog's save button to BookingDialog.onSave, which validates
 * and stores the row.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BookingSaveListener implements ActionListener {
    final BookingDialog dialog;

    BookingSaveListener(BookingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.onSave(evt);
    }
}
