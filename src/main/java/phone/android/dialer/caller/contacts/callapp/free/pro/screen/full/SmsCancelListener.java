/*
 * Click handler for the SMS prompt's cancel button; it only dismisses the dialog it was given and
 * sends nothing.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.app.AlertDialog;
import android.view.View;

class SmsCancelListener implements View.OnClickListener {
    final SmsButtonListener owner;
    /**
     * The prompt created by SmsButtonListener.
     */
    private final AlertDialog dialog;

    SmsCancelListener(SmsButtonListener owner, AlertDialog dialog) {

        this.owner = owner;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
