/*
 * Acts on the answer from the delete confirmation dialog. Yes deletes the contact matching
 * CollageApp.currentNumber and the caller name, then restarts at ContactSearchActivity. No does
 * nothing.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        super();
        parent = deleteClickListener;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //Yes button clicked


                ContactUtils.deleteContact(parent.activity.getApplicationContext(), CollageApp.currentNumber, parent.activity.callerName);

                Intent intent = new Intent(parent.activity.getApplicationContext(), ContactSearchActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task before the search screen starts, so
                // Back cannot return to the deleted contact's detail screen or anything below it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                parent.activity.startActivity(intent);
                parent.activity.finish();


                break;

            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                break;
        }
    }
}
