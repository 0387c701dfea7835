/*
 * On each click, starts the Lpaqiotreasf1 screen and then, in that order, asks the Lpaqiotreasl1
 * activity to show an ad.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class OpenSecondActivityClickListener implements android.view.View.OnClickListener {

    final Lpaqiotreasl1 activity;

    OpenSecondActivityClickListener(Lpaqiotreasl1 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Lpaqiotreasf1.class));
        activity.showAd();
    }

}
