/*
 * When the phone, contacts and SMS permission checks all pass, stores the dialer display text in
 * CollageApp.currentNumber and opens PhotoEditorActivity; otherwise the tap does nothing.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class DialClickListener implements View.OnClickListener {
    final Lpaqiotreasx1 activity;

    DialClickListener(Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The checks short-circuit, so a failed phone check skips the other two.
        if (this.activity.checkPhonePermission() && this.activity.checkContactsPermission() && this.activity.checkSmsPermission()) {
            try {
                CollageApp.currentNumber = this.activity.numberDisplay.getText().toString();
                this.activity.startActivity(new Intent(this.activity, PhotoEditorActivity.class));
            } catch (Exception e) {
            }
        }
    }
}
