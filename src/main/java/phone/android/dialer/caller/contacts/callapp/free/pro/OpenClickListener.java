/*
 * Shows the information dialog of the Lpaqiotreasl1 activity when clicked, by calling its
 * showInfoDialog.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class OpenClickListener implements android.view.View.OnClickListener {

    final Lpaqiotreasl1 activity;

    OpenClickListener(Lpaqiotreasl1 activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.showInfoDialog();
    }

}
