/*
 * Click handler for the SMS prompt's send button. It dismisses the prompt and texts the message
 * stored in AppPreferences to the number shown on the incoming-call view. It sends first through
 * sendTextMessage with sent and delivered broadcasts, then again through a nine-argument
 * sendMultipartTextMessage found by reflection. If the reflective call fails, it unregisters the
 * view's phone-state receiver, resets CallStateHelper and ends the call.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;

import phone.android.dialer.caller.contacts.callapp.free.pro.AppPreferences;

class SmsSendListener implements View.OnClickListener {

    final SmsButtonListener owner;
    private final AlertDialog dialog;

    SmsSendListener(SmsButtonListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        // Both PendingIntents use request code 0 and no flags, and their broadcasts carry only the
        // SMS_SENT or SMS_DELIVERED action.
        PendingIntent sentPI = PendingIntent.getBroadcast(owner.owner.context, 0, new Intent(SENT), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(owner.owner.context, 0, new Intent(DELIVERED), 0);

        SmsManager sms = SmsManager.getDefault();
        // The recipient is taken from the textnumber widget, so it is whatever IncomingCallView
        // displayed.
        sms.sendTextMessage(owner.owner.textnumber.getText().toString(), null, AppPreferences.getSmsText(owner.owner.context), sentPI, deliveredPI);


        try {
            // This list must match the overload exactly, or getMethod throws NoSuchMethodException
            // and the catch branch runs.
            Class[] paramTypes = new Class[]{String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class, boolean.class, int.class, int.class, int.class};
            Method sendMultipartTextMessage = sms.getClass().getMethod("sendMultipartTextMessage", paramTypes);
            // divideMessage splits the text into parts that each fit one SMS; the trailing false
            // and zeros fill the overload's extra parameters.
            sendMultipartTextMessage.invoke(sms, owner.owner.textnumber.getText().toString(), null, sms.divideMessage(AppPreferences.getSmsText(owner.owner.context)), null, null, false, 0, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();

            // This cleanup and the call ending below run only when the reflective send threw.
            if (owner.owner.stateReceiver != null) {
                owner.owner.context.unregisterReceiver(owner.owner.stateReceiver);
                owner.owner.stateReceiver = null;
            }
            CallStateHelper.reset();
            try {
                owner.owner.endCall();
            } catch (Exception es) {
            }
        }

    }
}
