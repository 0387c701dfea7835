/*
 * Click listener that dismisses the dialog passed in at construction; it also holds the owning
 * Lpaqiotreasf1.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final Lpaqiotreasf1 owner;
    private final Dialog dialog;

    DialogCloseListener(Lpaqiotreasf1 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
