/*
 * Flips the incoming-call setting on the Lpaqiotreasl1 screen. Turning it off updates the toggle
 * image and the preference at once. Turning it on goes through enableOverlay on Android M and
 * later; on older versions it sets both directly and starts the overlay service.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.os.Build;
import android.view.View;

class FirstToggleClickListener implements android.view.View.OnClickListener {

    final Lpaqiotreasl1 activity;

    FirstToggleClickListener(Lpaqiotreasl1 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            if (AppPreferences.isIncomingEnabled(activity.getApplicationContext())) {
                activity.incomingToggle.setImageResource(R.drawable.offbutton);
                AppPreferences.setIncomingEnabled(activity.getApplicationContext(), false);

            } else {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Setting overlayIncoming to true marks this request as the incoming toggle's.
                    // SecondToggleClickListener sets the same field to false before its own
                    // enableOverlay call.
                    activity.overlayIncoming = true;
                    activity.enableOverlay();
                } else {
                    activity.incomingToggle.setImageResource(R.drawable.onbutton);
                    AppPreferences.setIncomingEnabled(activity.getApplicationContext(), true);

                    activity.startOverlayService();
                }


            }
        } catch (Exception e) {

        }


        if (activity.firstFlag) {
            activity.firstFlag = false;
        }
    }

}
