/*
 * Routes by the edit button's label. "Edit" launches the system insert-or-edit contact screen
 * prefilled with CollageApp.currentNumber. Any other label opens PhotoEditorActivity and finishes
 * the detail screen.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class EditContactClickListener2 implements View.OnClickListener {
    final ContactDetailActivity activity;

    EditContactClickListener2(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The comparison ignores case, so "EDIT" also takes the contact-edit path.
            if (this.activity.editButton.getText().toString().equalsIgnoreCase("Edit")) {
                Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                intent.putExtra("phone", CollageApp.currentNumber);
                intent.setType("vnd.android.cursor.item/person");
                this.activity.startActivity(intent);
                return;
            }
            this.activity.startActivity(new Intent(this.activity, PhotoEditorActivity.class));
            this.activity.finish();
        } catch (Exception e) {
        }
    }
}
