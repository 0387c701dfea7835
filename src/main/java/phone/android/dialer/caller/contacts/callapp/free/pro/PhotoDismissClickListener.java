/*
 * Plays a slide-down animation on the owning activity's popup layout, then dismisses the dialog
 * through DelayedDismissRunnable.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PhotoDismissClickListener implements View.OnClickListener {
    final PhotoPopupClickListener owner;

    private final Dialog dialog;

    PhotoDismissClickListener(PhotoPopupClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            Animation anim = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.animation_down);
            owner.activity.popupLayout.startAnimation(anim);

            // The 800 ms delay gives the animation time to run before the dialog closes. The
            // Handler posts to the looper of the thread that creates it.
            new Handler().postDelayed(new DelayedDismissRunnable(this, dialog), 800);
        } catch (Exception e) {
        }
    }
}
