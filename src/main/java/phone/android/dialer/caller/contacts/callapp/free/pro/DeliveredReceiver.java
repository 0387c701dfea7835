/*
 * Receiver owned by Lpaqiotreasadd1 that reports the delivery outcome of a sent SMS with a short
 * toast.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Toasts whether a sent message was delivered, from the SMS_DELIVERED broadcast's result code.
 */
class DeliveredReceiver extends BroadcastReceiver {
    final Lpaqiotreasadd1 owner;

    DeliveredReceiver(Lpaqiotreasadd1 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any result code other than RESULT_OK, whatever the failure, is reported as not
        // delivered.
        if (getResultCode() == Activity.RESULT_OK) {
            // The toast uses owner as its context rather than the context passed to onReceive.
            Toast.makeText(owner, "SMS delivered", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner, "SMS not delivered", Toast.LENGTH_SHORT).show();
        }
    }
}
