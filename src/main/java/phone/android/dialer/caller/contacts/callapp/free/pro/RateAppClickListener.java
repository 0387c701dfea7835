/*
 * Dismisses its dialog, then opens the store page of the app named by CollageApp.missYouPackage
 * when a network is available, or shows a toast asking to connect.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements android.view.View.OnClickListener {

    final Lpaqiotreasl1 activity;
    private final Dialog dialog;

    RateAppClickListener(Lpaqiotreasl1 activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The dialog closes first, so it is gone whichever branch runs, even when no app can
        // handle the market link.
        dialog.dismiss();
        if (CollageApp.isNetworkAvailable(activity.getApplicationContext())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CollageApp.missYouPackage));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please Connect Internet....", Toast.LENGTH_SHORT).show();
        }
    }

}
