/*
 * Handles a camera choice from a popup owned by an ImagePickerClickListener. It opens the camera
 * through that controller's activity, animates the panel down, and schedules PopupDismissRunnable.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopupShowClickListener implements android.view.View.OnClickListener {

    final ImagePickerClickListener controller;
    private final Dialog dialog;

    PopupShowClickListener(ImagePickerClickListener controller, Dialog dialog) {
        super();
        this.controller = controller;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        try {
            // The camera opens before the panel animates out.
            controller.activity.openCamera();
            Animation anim = AnimationUtils.loadAnimation(
                    controller.activity.getApplicationContext(),
                    R.anim.animation_down);
            controller.activity.popupLayout.startAnimation(anim);
            // The 800 ms delay lets the down animation show before the dialog is dismissed.
            new Handler().postDelayed(new PopupDismissRunnable(this, dialog), 800);
        } catch (Exception e) {

        }
    }

}
