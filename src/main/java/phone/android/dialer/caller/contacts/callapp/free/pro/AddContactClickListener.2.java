package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class AddContactClickListener implements View.OnClickListener {
    final ContactSearchActivity owner;

    AddContactClickListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // The flag is set before AddContactActivity starts. The search screen then closes
            // through finishScreen.
            CollageApp.flagOne = true;
            Intent intent = new Intent(owner, AddContactActivity.class);
            owner.startActivity(intent);
            owner.finishScreen();
        } catch (Exception e) {
        }
    }
}
