/*
 * Gallery-button handler: it asks the owner's activity to open the gallery, then plays the
 * slide-down animation on its popup layout. It then posts a DelayedDismissRunnable that dismisses
 * the dialog 800 ms later.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AnimatedDismissClickListener implements View.OnClickListener {
    final PhotoPopupClickListener2 owner;
    private final Dialog dialog;

    AnimatedDismissClickListener(final PhotoPopupClickListener2 owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        try {
            // openGallery runs first, so if it throws, neither the animation nor the dismissal
            // happens and the catch hides the failure.
            owner.activity.openGallery();

            final Animation animationCancel = AnimationUtils.loadAnimation(
                    owner.activity.getApplicationContext(), R.anim.animation_down);
            owner.activity.popupLayout.startAnimation(animationCancel);
            // Dismiss once the slide-down animation has run
            new Handler().postDelayed(new DelayedDismissRunnable(this, dialog), 800);
        } catch (Exception e) {
        }
    }
}
