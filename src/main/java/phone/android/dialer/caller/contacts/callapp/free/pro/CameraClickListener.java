/*
 * Handles the camera button of the photo popup. It opens the camera through the detail activity,
 * slides the popup panel down, and dismisses the dialog later.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CameraClickListener implements android.view.View.OnClickListener {

    final PhotoPopupClickListener parent;
    private final Dialog dialog;

    CameraClickListener(PhotoPopupClickListener photoPopupClickListener,
                        Dialog dialog) {
        super();
        this.parent = photoPopupClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            parent.activity.openCamera();
            Animation anim = AnimationUtils.loadAnimation(
                    parent.activity.getApplicationContext(),
                    R.anim.animation_down);
            parent.activity.popupLayout.startAnimation(anim);

            // Dismissal waits 800 ms so the panel's down animation is visible before
            // CameraDismissRunnable closes the dialog.
            new Handler().postDelayed(new CameraDismissRunnable(this, dialog), 800);
        } catch (Exception e) {

        }
    }

}
