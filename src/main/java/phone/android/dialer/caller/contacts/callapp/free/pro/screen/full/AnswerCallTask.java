/*
 * Runnable held by a CallButtonListener. It reaches a Context through owner.owner.context and asks
 * TelecomManager to accept the ringing call.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

/**
 * Answers the ringing call through TelecomManager. Without the answer permission, or before API
 * 26, nothing happens.
 */
class AnswerCallTask implements Runnable {

    final CallButtonListener owner;

    AnswerCallTask(CallButtonListener owner) {
        this.owner = owner;
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    @Override
    public void run() {
        try {
            // The version check guards acceptRingingCall, which older platforms lack. A denied
            // permission surfaces as a SecurityException that the catch absorbs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelecomManager telecomManager = (TelecomManager) owner.owner.context
                        .getSystemService(Context.TELECOM_SERVICE);
                telecomManager.acceptRingingCall();
            }
        } catch (Exception e) {
        }
    }
}
