/*
 * Forwards the click to PhotoEditorActivity.saveContact. This catch only matters for errors thrown
 * before saveContact's own try, such as reading the two text fields.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

/**
 * Save button of PhotoEditorActivity: stores the new contact.
 */
class SaveNewContactClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    SaveNewContactClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.saveContact();
        } catch (Exception e) {
        }
    }
}
