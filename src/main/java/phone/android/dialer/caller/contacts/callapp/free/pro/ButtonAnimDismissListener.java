/*
 * Handles a tap by sliding the owner's popup layout down with the animation_down resource. It then
 * posts a ButtonDismissRunnable that closes the dialog 800 ms later, so the slide plays before the
 * dialog disappears.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

class ButtonAnimDismissListener implements View.OnClickListener {
    final ImagePickerClickListener owner;
    private final Dialog dialog;

    ButtonAnimDismissListener(ImagePickerClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            this.owner.activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(this.owner.activity.getApplicationContext(), R.anim.animation_down));
            // If loading or starting the animation throws, this post never happens and the dialog
            // stays open, since the catch below is empty.
            new Handler().postDelayed(new ButtonDismissRunnable(this, this.dialog), 800);
        } catch (Exception e) {
        }
    }
}
