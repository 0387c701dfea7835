package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a CallEventActivity registered for call broadcasts for as long as it runs.
 */
public class CallService extends Service {

    private CallEventActivity callReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        registerCallReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerCallReceiver();
        return START_STICKY;
    }

    // Registers once; later calls find the receiver already in place.
    private void registerCallReceiver() {
        if (callReceiver != null) {
            return;
        }
        try {
            callReceiver = new CallEventActivity();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
            registerReceiver(callReceiver, filter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        if (callReceiver != null) {
            try {
                unregisterReceiver(callReceiver);
            } catch (Exception e) {
            }
            callReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }
}
