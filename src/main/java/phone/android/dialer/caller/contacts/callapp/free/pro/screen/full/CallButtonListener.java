/*
 * Click handler for the answer button of an IncomingCallView. It starts AnswerCallTask on a new
 * background thread and then, without waiting for that thread, brings InCallActivity forward
 * through the view's context.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.content.Intent;
import android.view.View;

class CallButtonListener implements View.OnClickListener {

    final IncomingCallView owner;

    CallButtonListener(IncomingCallView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {

            Thread thread = new Thread(new AnswerCallTask(this));
            thread.start();
            Intent callIntent = new Intent(owner.context, InCallActivity.class);
            // A context that is not an Activity can start an activity only with NEW_TASK;
            // SINGLE_TOP reuses an InCallActivity already on top.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            owner.context.startActivity(callIntent);


        } catch (Exception ex) {
        }
    }


}
