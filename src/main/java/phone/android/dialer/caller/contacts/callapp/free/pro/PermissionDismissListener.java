/*
 * Click listener for HomeActivity's permission dialog that only dismisses the dialog. The
 * permission stays unrequested until the next tab tap.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.view.View;

class PermissionDismissListener implements View.OnClickListener {
    final HomeActivity owner;
    private final Dialog dialog;

    PermissionDismissListener(HomeActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
