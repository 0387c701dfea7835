/*
 * Closes the contact detail screen on a click, requesting the right-slide in and out animations
 * for the transition.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class BackClickListener2 implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    BackClickListener2(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.overridePendingTransition(R.anim.animation_trans_right_in, R.anim.animation_trans_right_out);
        activity.finish();
    }

}
