/*
 * Click listener that dismisses its dialog and then opens the market details page for
 * CollageApp.birthdayPackage. When no network is connected or connecting, it shows a toast
 * instead.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppListener implements View.OnClickListener {
    final Lpaqiotreasd1 owner;
    private final Dialog dialog;

    RateAppListener(Lpaqiotreasd1 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (CollageApp.isNetworkAvailable(owner.getApplicationContext())) {
            // If no installed app handles the market URI, the thrown exception is swallowed and
            // the tap has no visible effect.
            try {
                owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + CollageApp.birthdayPackage)));
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(owner.getApplicationContext(), "Please Connect Internet....", Toast.LENGTH_SHORT).show();
        }
    }
}
