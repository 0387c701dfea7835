/*
 * Opens the gallery through the detail activity when clicked; if openGallery throws, the catch
 * ends the click with no effect.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class ProfileRefreshClickListener implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    ProfileRefreshClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            activity.openGallery();
        } catch (Exception e) {

        }
    }

}
