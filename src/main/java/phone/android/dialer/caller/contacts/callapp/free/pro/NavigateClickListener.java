/*
 * Opens Lpaqiotreasadd1 from the contact detail screen; the detail activity is not finished, so it
 * stays on the back stack.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final ContactDetailActivity activity;

    NavigateClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, Lpaqiotreasadd1.class));
    }
}
