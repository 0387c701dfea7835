/*
 * Dismisses the dialog it was given when clicked; the click has no other effect on the
 * Lpaqiotreasl1 activity it holds.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {

    final Lpaqiotreasl1 activity;
    private final Dialog dialog;

    DismissDialogClickListener(Lpaqiotreasl1 activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
