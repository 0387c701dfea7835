/*
 * Deletes every missed call from the system call log, starts a CallLogLoader to rebuild the shared
 * lists, detaches the list adapter and shows a toast.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ClearCallLogClickListener implements View.OnClickListener {
    final CallLogActivity activity;

    ClearCallLogClickListener(CallLogActivity callLogActivity) {
        this.activity = callLogActivity;
    }

    @Override
    public void onClick(View view) {
        // type 3 = missed calls
        this.activity.getContentResolver().delete(Uri.parse("content://call_log/calls"), "type=3", null);
        new CallLogLoader(this.activity).execute(new Void[0]);
        // The adapter is removed at once; the loader runs asynchronously and calls refreshList
        // when it finishes.
        this.activity.listView.setAdapter(null);
        Toast.makeText(this.activity.getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
    }
}
