/*
 * Flips the outgoing-call setting on the Lpaqiotreasl1 screen. Turning it off updates the toggle
 * image and the preference at once. Turning it on goes through enableOverlay on Android M and
 * later; on older versions it sets both directly and starts the overlay service.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.os.Build;
import android.view.View;

class SecondToggleClickListener implements android.view.View.OnClickListener {

    final Lpaqiotreasl1 activity;

    SecondToggleClickListener(Lpaqiotreasl1 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            if (AppPreferences.isOutgoingEnabled(activity.getApplicationContext())) {
                activity.outgoingToggle.setImageResource(R.drawable.offbutton);
                AppPreferences.setOutgoingEnabled(activity.getApplicationContext(), false);

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Setting overlayIncoming to false marks this request as the outgoing
                    // toggle's. FirstToggleClickListener sets the same field to true before its
                    // own enableOverlay call.
                    activity.overlayIncoming = false;
                    activity.enableOverlay();
                } else {
                    activity.outgoingToggle.setImageResource(R.drawable.onbutton);
                    AppPreferences.setOutgoingEnabled(activity.getApplicationContext(), true);
                    activity.startOverlayService();
                }


            }
        } catch (Exception e) {

        }


        if (activity.secondFlag) {
            activity.secondFlag = false;
        }
    }

}
