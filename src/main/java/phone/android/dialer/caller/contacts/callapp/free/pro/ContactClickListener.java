package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ContactClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;

    ContactClickListener(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View view) {
        // The row tag is a ContactInfo with a number and name. An untagged row, a contact without
        // a number, does nothing.
        ContactInfo contact = (ContactInfo) view.getTag();
        if (contact == null) {
            return;
        }

        // The number and name are handed on through CollageApp statics, not through the intent.
        CollageApp.currentNumber = contact.getNumber().toString();
        CollageApp.currentName = contact.getName().toString();

        // pickingFavorite is set by AddFavoriteClickListener. In that flow the contact is starred, the flag
        // is cleared, and favorites reopens with CLEAR_TASK.
        if (CollageApp.pickingFavorite) {
            ContactUtils.starContact(adapter.owner.getApplicationContext(),
                    CollageApp.currentName);
            Toast.makeText(adapter.owner.getApplicationContext(),
                    CollageApp.currentName + " name contact add successfully !!",
                    Toast.LENGTH_SHORT).show();

            CollageApp.pickingFavorite = false;

            Intent intent = new Intent(adapter.owner, Lpaqiotreasq1.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.owner.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.owner, ContactDetailActivity.class);
            adapter.owner.startActivity(intent);
        }
    }
}
