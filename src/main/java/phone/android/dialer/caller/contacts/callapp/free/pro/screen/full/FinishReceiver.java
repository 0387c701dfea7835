/*
 * Receiver that finishes its InCallActivity on every broadcast it gets; neither the intent's
 * action nor its extras are read.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final InCallActivity owner;

    FinishReceiver(InCallActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.finish();
    }
}
