package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

/**
 * Dismisses the dialog after the camera popup's delay. owner is not used in run.
 */
class DelayedEndCallDismissRunnable implements Runnable {
    final AnimatedEndCallClickListener owner;
    private final Dialog dialog;

    DelayedEndCallDismissRunnable(final AnimatedEndCallClickListener owner,
            final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
