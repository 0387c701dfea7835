/*
 * On each click, starts the Lpaqiotreasd1 screen and then, in that order, asks the Lpaqiotreasl1
 * activity to show an ad.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class OpenFirstActivityClickListener implements android.view.View.OnClickListener {

    final Lpaqiotreasl1 activity;

    OpenFirstActivityClickListener(Lpaqiotreasl1 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Lpaqiotreasd1.class));
        activity.showAd();
    }

}
