/*
 * Click handler of the add button on the contacts search screen: it raises
 * CollageApp.openedFromContacts, starts PhotoEditorActivity and then closes the search screen
 * through finishScreen.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class AddContactButtonListener implements View.OnClickListener {
    final ContactSearchActivity owner;

    AddContactButtonListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // The flag is set before PhotoEditorActivity starts. The search screen then closes
            // through finishScreen.
            CollageApp.openedFromContacts = true;
            Intent intent = new Intent(owner, PhotoEditorActivity.class);
            owner.startActivity(intent);
            // Runs only after startActivity has returned, so if starting the editor throws, the
            // search screen stays open.
            owner.finishScreen();
        } catch (Exception e) {
        }
    }
}
