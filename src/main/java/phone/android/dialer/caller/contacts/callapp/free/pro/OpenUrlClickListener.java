/*
 * Opens the fixed store search address in CollageApp.marketSearchUrl when a network is available,
 * and shows a short toast asking for an internet connection otherwise.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenUrlClickListener implements android.view.View.OnClickListener {

    final Lpaqiotreasl1 activity;

    OpenUrlClickListener(Lpaqiotreasl1 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            if (CollageApp.isNetworkAvailable(activity)) {
                try {
                    // Unlike the app-page listener, this appends nothing to the address. If
                    // starting the view throws, the inner catch shows the long error toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(CollageApp.marketSearchUrl));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(),
                            "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "Opps !! Require internet connection",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

}
