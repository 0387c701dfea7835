/*
 * Click handler that calls InCallActivity.hangUp and then disables the activity's hang-up button
 * so it cannot be pressed again.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.view.View;

class HangupButtonListener implements View.OnClickListener {
    final InCallActivity owner;

    HangupButtonListener(InCallActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hangUp();
        owner.hangupButton.setEnabled(false);
    }
}
