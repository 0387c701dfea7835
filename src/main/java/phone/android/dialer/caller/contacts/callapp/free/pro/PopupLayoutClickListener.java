/*
 * Closes the photo popup when its background layout is tapped. The panel plays the down animation,
 * and DismissLayoutRunnable dismisses the dialog after 800 ms.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopupLayoutClickListener implements android.view.View.OnClickListener {

    final PhotoPopupClickListener parent;
    private final Dialog dialog;

    PopupLayoutClickListener(PhotoPopupClickListener photoPopupClickListener, Dialog dialog) {
        super();
        this.parent = photoPopupClickListener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        try {
            Animation anim = AnimationUtils.loadAnimation(
                    parent.activity.getApplicationContext(),
                    R.anim.animation_down);
            // popupLayout must already be set by PhotoPopupClickListener. If it is null, this call
            // throws, the catch ends the click, and the dialog stays open.
            parent.activity.popupLayout.startAnimation(anim);

            new Handler().postDelayed(new DismissLayoutRunnable(this, dialog),
                    800);
        } catch (Exception e) {

        }

    }

}
