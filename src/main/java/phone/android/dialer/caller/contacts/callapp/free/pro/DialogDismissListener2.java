/*
 * Click handler that dismisses the Dialog passed to its constructor each time the view it is
 * attached to is clicked.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final Lpaqiotreasx1 activity;
    private final Dialog dialog;

    DialogDismissListener2(final Lpaqiotreasx1 activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
