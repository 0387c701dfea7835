/*
 * Click listener that dismisses the dialog it was built with; it also keeps a reference to the
 * owning Lpaqiotreasd1.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Lpaqiotreasd1 owner;
    private final Dialog dialog;

    DialogDismissListener(Lpaqiotreasd1 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
