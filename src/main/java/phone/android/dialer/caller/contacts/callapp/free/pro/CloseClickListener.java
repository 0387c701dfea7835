/*
 * Leaves the photo editor. It calls CollageApp.runGarbageCollection, sets a right-slide transition
 * and finishes the activity.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    CloseClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CollageApp.runGarbageCollection();
        // The transition is set before finish so it applies to this exit.
        this.activity.overridePendingTransition(R.anim.animation_trans_right_in, R.anim.animation_trans_right_out);
        this.activity.finish();
    }
}
