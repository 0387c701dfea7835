/*
 * Handles a click on the contact detail screen by passing the caller name shown there to
 * ContactUtils.starContact, then showing a short toast that names that caller.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;
import android.widget.Toast;

class AddContactClickListener implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    AddContactClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        ContactUtils.starContact(activity.getApplicationContext(), activity.callerName);

        Toast.makeText(activity.getApplicationContext(), activity.callerName + " name contact add successfully !!", Toast.LENGTH_SHORT).show();


    }

}
