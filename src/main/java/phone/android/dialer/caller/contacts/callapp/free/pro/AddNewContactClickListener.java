/*
 * Opens the Lpaqiotreasadd1 screen when clicked from the contact detail screen, which is not
 * finished, so Back returns to it.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class AddNewContactClickListener implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    AddNewContactClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Lpaqiotreasadd1.class));
    }

}
