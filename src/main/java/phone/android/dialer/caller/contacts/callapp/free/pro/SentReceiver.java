/*
 * Receiver for the SMS_SENT PendingIntent that SenderClickListener attaches. It reads the result
 * code the system set on that broadcast and toasts on the owner screen.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Toasts the outcome of a send, as the SMS_SENT broadcast's result code reports it.
 */
class SentReceiver extends BroadcastReceiver {
    final Lpaqiotreasadd1 owner;

    SentReceiver(Lpaqiotreasadd1 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any code other than RESULT_OK, for example a radio or service error, counts as not sent.
        if (getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(owner, "SMS sent", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner, "SMS not sent", Toast.LENGTH_SHORT).show();
        }
    }
}
