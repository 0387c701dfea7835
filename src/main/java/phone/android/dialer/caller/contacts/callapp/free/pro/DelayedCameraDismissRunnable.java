/*
 * Runnable posted by AnimatedCameraClickListener that closes the photo popup dialog once the
 * slide-down delay has passed.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

/**
 * Dismisses the dialog after the camera popup's delay. owner is not used in run.
 */
class DelayedCameraDismissRunnable implements Runnable {
    final AnimatedCameraClickListener owner;
    private final Dialog dialog;

    DelayedCameraDismissRunnable(final AnimatedCameraClickListener owner,
            final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
