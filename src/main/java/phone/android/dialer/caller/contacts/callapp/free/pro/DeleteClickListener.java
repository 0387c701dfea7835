/*
 * Asks for confirmation before the contact on the detail screen is deleted, showing a Yes/No
 * dialog whose buttons both report to one DeleteConfirmListener.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    DeleteClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            DeleteConfirmListener dialogClickListener = new DeleteConfirmListener(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // One listener serves both Yes and No; it tells them apart by the button constant it
            // receives.
            builder.setMessage("Are you sure want to delete " + activity.callerName + " name contact ?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        } catch (Exception e) {
        }
    }

}
