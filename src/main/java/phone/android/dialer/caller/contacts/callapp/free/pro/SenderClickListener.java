/*
 * Send button of the Lpaqiotreasadd1 message screen. It reads the message and number fields and
 * hands the text to SmsManager with two broadcast PendingIntents. It then clears the message field
 * and reloads the conversation shown for CollageApp.currentNumber.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

/**
 * Sends the typed message to the number in the number field. The SMS_SENT and SMS_DELIVERED
 * broadcasts reach the receivers the screen registers in onResume.
 */
class SenderClickListener implements View.OnClickListener {
    final Lpaqiotreasadd1 owner;

    SenderClickListener(Lpaqiotreasadd1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String message = owner.messageEditor.getText().toString();
        // An empty message is refused and nothing is sent.
        if (message.length() == 0) {
            Toast.makeText(owner, "Please enter message first !", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Both intents use request code 0, but their different actions keep them distinct
            // PendingIntents.
            PendingIntent sentPI = PendingIntent.getBroadcast(owner, 0, new Intent("SMS_SENT"), 0);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(owner, 0, new Intent("SMS_DELIVERED"), 0);
            // The null service-centre argument makes SmsManager use the default centre.
            SmsManager.getDefault().sendTextMessage(owner.numberEditor.getText().toString(), null,
                    message, sentPI, deliveredPI);
            owner.messageEditor.setText("");
            // The reload uses CollageApp.currentNumber, not the number field, so the thread shown
            // is the stored number's even if the field was edited.
            owner.loadSmsForNumber(CollageApp.currentNumber);
        } catch (Exception e) {
        }
    }
}
