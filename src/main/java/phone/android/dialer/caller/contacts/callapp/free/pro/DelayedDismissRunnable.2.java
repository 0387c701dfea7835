package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

/**
 * Runs after the slide-down delay and only dismisses the dialog it was given.
 */
class DelayedDismissRunnable implements Runnable {
    final PhotoDismissClickListener owner;

    private final Dialog dialog;

    DelayedDismissRunnable(PhotoDismissClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
