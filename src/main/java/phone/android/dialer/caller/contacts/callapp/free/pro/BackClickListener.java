/*
 * Closes the owning activity on click, setting the right-slide in and out animation pair before
 * calling finish.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Activity owner;

    BackClickListener(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.overridePendingTransition(R.anim.animation_trans_right_in, R.anim.animation_trans_right_out);
        owner.finish();
    }
}
