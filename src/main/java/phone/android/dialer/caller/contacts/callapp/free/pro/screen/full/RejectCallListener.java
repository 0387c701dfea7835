/*
 * Click handler for the reject button. It resets CallStateHelper, unregisters the view's
 * PHONE_STATE receiver if one is held, and then ends the call through IncomingCallView.endCall,
 * ignoring any exception.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.view.View;

class RejectCallListener implements View.OnClickListener {

    final IncomingCallView owner;

    RejectCallListener(IncomingCallView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        CallStateHelper.reset();



            // Clearing stateReceiver lets a later registerStateReceiver add a new one.
            if (owner.stateReceiver != null) {
                owner.context.unregisterReceiver(owner.stateReceiver);
                owner.stateReceiver = null;
            }
            try {

               owner.endCall();

            } catch (Exception e) {
            }



    }

}
