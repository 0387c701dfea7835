/*
 * Ties one CallEventReceiver to the service's lifetime: it is registered for the phone-state and
 * outgoing-call actions in onCreate and unregistered in onDestroy. Binding returns a LocalBinder
 * over this service.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a CallEventReceiver registered for call broadcasts for as long as it runs.
 */
public class CallService extends Service {

    private CallEventReceiver callReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        callReceiver = new CallEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        // Registered at runtime, the receiver hears these broadcasts only while this service is
        // alive.
        registerReceiver(callReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(callReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }
}
