/*
 * Routes a click on the detail screen's edit button by its current label. When the label reads
 * Edit, the system contact editor opens for the current number. Any other label makes the photo
 * editor screen replace this one.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class EditContactClickListener implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    EditContactClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // The comparison ignores case, so "EDIT" or "edit" also opens the system editor.
            if (activity.editButton.getText()
                    .toString().equalsIgnoreCase("Edit")) {
                Intent intent = new Intent(
                        Intent.ACTION_INSERT_OR_EDIT);
                intent.putExtra("phone", CollageApp.currentNumber);
                intent.setType("vnd.android.cursor.item/person");
                activity.startActivity(intent);
            } else {

                activity.startActivity(new Intent(activity, PhotoEditorActivity.class));
                activity.finish();
            }
        } catch (Exception e) {

        }
    }

}
