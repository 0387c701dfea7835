/*
 * Runs the popup's close in two steps: the down animation on the activity's popupLayout at once,
 * and the dialog dismissal later through DismissDialogRunnable. The owner PhotoPopupClickListener2
 * is only the route to that activity.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Tapping outside the popup slides it down and dismisses the dialog 800 ms later, once the
 * animation has run.
 */
class PopupOutsideClickListener implements View.OnClickListener {
    final PhotoPopupClickListener2 owner;
    private final Dialog dialog;

    PopupOutsideClickListener(PhotoPopupClickListener2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            this.owner.activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(this.owner.activity.getApplicationContext(), R.anim.animation_down));
            // A Handler created during a click is bound to the main looper, so the runnable runs
            // on the UI thread.
            new Handler().postDelayed(new DismissDialogRunnable(this, this.dialog), 800);
        } catch (Exception e) {
        }
    }
}
