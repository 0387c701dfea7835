package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Opens the gallery, slides the picker down, then dismisses the dialog after a delay.
 */
class AnimatedDismissListener implements View.OnClickListener {
    final ImagePickerClickListener owner;
    private final Dialog dialog;

    AnimatedDismissListener(ImagePickerClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // The gallery opens before the animation starts; ButtonAnimDismissListener only
            // animates.
            this.owner.activity.openGallery();
            this.owner.activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(this.owner.activity.getApplicationContext(), R.anim.animation_down));
            // dismiss once the slide-down animation has played
            new Handler().postDelayed(new DismissRunnable(this, this.dialog), 800);
        } catch (Exception e) {
        }
    }
}
