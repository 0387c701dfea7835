/*
 * Click handler for the SMS button of IncomingCallView. It shows an AlertDialog asking whether to
 * send an SMS and hands that dialog to SmsCancelListener and SmsSendListener, so either button can
 * dismiss it. If building or showing the dialog throws, it unregisters the view's phone-state
 * receiver and resets CallStateHelper, as the reject path does.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import phone.android.dialer.caller.contacts.callapp.free.pro.R;
import phone.android.dialer.caller.contacts.callapp.free.pro.CollageApp;

class SmsButtonListener implements View.OnClickListener {

    final IncomingCallView owner;

    SmsButtonListener(IncomingCallView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            final AlertDialog alert = new AlertDialog.Builder(owner.context)
                    .create();
            // A system window type means the dialog needs no Activity window token. If the
            // platform refuses that type, show throws and the catch below runs.
            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            alert.show();
            // The layout is set after the first show because AlertDialog installs its default
            // content when it is first shown, which would replace a layout set earlier. The
            // findViewById calls below depend on this layout.
            alert.setContentView(R.layout.larteraiou1);
            TextView textview_ask = (TextView) alert.findViewById(R.id.Sms_alert_textas);
            CollageApp.applyNameOneFont(owner.context, textview_ask);

            textview_ask.setText("Would You Like to Send SMS");
            Button cancelButton = (Button) alert.findViewById(R.id.Sms_alert_no);
            Button sendButton = (Button) alert.findViewById(R.id.Sms_alert_yes);
            cancelButton.setOnClickListener(new SmsCancelListener(this, alert));
            sendButton.setOnClickListener(new SmsSendListener(this, alert));
            alert.show();
        } catch (Exception ex) {

            if (owner.stateReceiver != null) {
                owner.context.unregisterReceiver(owner.stateReceiver);
                owner.stateReceiver = null;
            }
            CallStateHelper.reset();
        }
    }
}
