/*
 * Turns each call broadcast into a screen change. An outgoing call starts DelayedLaunchTask on a
 * new thread. A ringing call stores the caller number in AppPreferences and adds an
 * IncomingCallView window, its references left in CallStateHelper. An idle state removes that
 * window through CallStateHelper.reset and broadcasts InCallActivity.ACTION_FINISH. The outgoing
 * and incoming branches each check their own preference, while idle cleanup always runs. The
 * static inCall flag keeps a second overlay from being added while one is up.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import phone.android.dialer.caller.contacts.callapp.free.pro.AppPreferences;

/**
 * The receiver for PHONE_STATE and NEW_OUTGOING_CALL that CallService registers.
 * Ringing puts an IncomingCallView over everything, an outgoing call opens InCallActivity, and idle
 * takes both away.
 */
public class CallEventReceiver extends BroadcastReceiver {

    // The last broadcast; DelayedLaunchTask reads both.
    Context context;
    Intent intent;
    /**
     * True while an incoming call screen is up. IncomingCallView sets it, CallStateHelper.reset
     * clears it.
     */
    static boolean inCall = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before any branch so the thread started below can read this broadcast, unless a
        // later broadcast overwrites the fields first.
        this.context = context;
        this.intent = intent;
        try {
            if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
                // Outgoing-call broadcasts carry no EXTRA_STATE, so they return here rather than
                // reaching the state checks.
                if (AppPreferences.isOutgoingEnabled(context)) {
                    // DelayedLaunchTask runs on its own thread, off the main thread that calls
                    // onReceive.
                    new Thread(new DelayedLaunchTask(this)).start();
                }
                return;
            }

            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // OFFHOOK matches neither branch and changes nothing here.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                // A repeated RINGING broadcast for the same call finds inCall set and adds
                // nothing.
                if (AppPreferences.isIncomingEnabled(context) && !inCall) {
                    // getStringExtra gives null when the broadcast lacks the number extra.
                    String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    // A hidden number is stored as "", which the view shows as "Unknown".
                    AppPreferences.setCallerNumber(context, number == null ? "" : number);
                    showIncomingView(context);
                }
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                // reset runs even with no overlay on screen; then it only clears the references
                // and the flag.
                CallStateHelper.reset();
                Intent finish = new Intent(InCallActivity.ACTION_FINISH);
                // Setting the package limits delivery to receivers in this app, such as
                // InCallActivity's FinishReceiver.
                finish.setPackage(context.getPackageName());
                context.sendBroadcast(finish);
            }
        } catch (Exception e) {
        }
    }

    // Adds a full-screen IncomingCallView above other windows and the lock screen.
    private void showIncomingView(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        IncomingCallView view = new IncomingCallView(context);
        // TYPE_SYSTEM_ERROR puts the window above ordinary app windows. The flags wake the screen,
        // keep it on, show it over the lock screen and lay it over the status bar.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Handed over before adding, so a failed add still gets cleaned up by reset.
        CallStateHelper.windowManager = windowManager;
        CallStateHelper.incomingView = view;
        // If the app may not add this window type, addView throws and the exception ends in
        // onReceive's catch, with the references above already set.
        windowManager.addView(view, params);
    }
}
