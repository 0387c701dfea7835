package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

/**
 * Dismisses the dialog after the gallery popup's delay. owner is not used in run.
 */
class DelayedDismissRunnable implements Runnable {
    final AnimatedDismissClickListener owner;
    private final Dialog dialog;

    DelayedDismissRunnable(final AnimatedDismissClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
