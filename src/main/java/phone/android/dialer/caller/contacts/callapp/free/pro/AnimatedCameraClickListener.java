/*
 * Click handler of the camera button in the photo popup: through owner.activity it starts the
 * camera, slides the popup panel out and has DelayedCameraDismissRunnable dismiss the dialog 800
 * ms later.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Camera button: opens the camera, then slides the popup down.
 */
class AnimatedCameraClickListener implements View.OnClickListener {
    final PhotoPopupClickListener2 owner;
    /**
     * The popup dialog, passed on to the delayed runnable that dismisses it.
     */
    private final Dialog dialog;

    AnimatedCameraClickListener(final PhotoPopupClickListener2 owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        try {
            // The slide-out and the delayed dismissal below run once openCamera returns, whether
            // or not a camera screen actually opened.
            owner.activity.openCamera();

            final Animation animationCancel = AnimationUtils.loadAnimation(
                    owner.activity.getApplicationContext(), R.anim.animation_down);
            // The dismiss waits 800 ms so the slide-down animation is seen before the dialog
            // closes.
            owner.activity.popupLayout.startAnimation(animationCancel);
            // Dismiss once the slide-down animation has run
            new Handler().postDelayed(new DelayedCameraDismissRunnable(this, dialog),
                    800);
        } catch (Exception e) {
        }
    }
}
