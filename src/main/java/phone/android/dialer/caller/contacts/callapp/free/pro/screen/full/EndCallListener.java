/*
 * Click handler that ends the call through InCallActivity.endCall and then finishes that activity,
 * dropping any exception from either step.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.view.View;

class EndCallListener implements View.OnClickListener {
    final InCallActivity owner;

    EndCallListener(InCallActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try{
            owner. endCall();
            owner.finish();
        }catch (Exception ex){}
    }
}
