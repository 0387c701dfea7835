/*
 * Receiver for the PHONE_STATE broadcasts registered by IncomingCallView. When a broadcast
 * arrives, it unregisters whatever receiver the view holds, clears that field and resets
 * CallStateHelper.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneStateReceiver extends BroadcastReceiver {

    final IncomingCallView owner;

    PhoneStateReceiver(IncomingCallView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The null check stops a second unregisterReceiver call after a listener has already
        // removed the receiver, since that call would throw.
        if (owner.stateReceiver != null) {
            owner.context.unregisterReceiver(owner.stateReceiver);
            owner.stateReceiver = null;
        }
        CallStateHelper.reset();
    }
}
