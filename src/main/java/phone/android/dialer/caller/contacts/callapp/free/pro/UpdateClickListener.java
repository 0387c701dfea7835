/*
 * Saves the number shown in the Detail_number view into the detail screen's contact through
 * updateContact, then confirms with a short toast.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class UpdateClickListener implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    UpdateClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // Updating contact with the number shown on the screen
            String p = ((TextView) activity.findViewById(R.id.Detail_number)).getText().toString();

            // The toast appears only if updateContact returns normally. A RemoteException or
            // OperationApplicationException skips the toast and is printed as a stack trace.
            activity.updateContact(activity.contactId, p, activity);
            Toast.makeText(activity.getApplicationContext(), "Update", Toast.LENGTH_SHORT).show();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

}
