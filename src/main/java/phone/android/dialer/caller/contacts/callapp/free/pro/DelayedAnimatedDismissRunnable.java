/*
 * Deferred task posted by AnimatedClickListener that dismisses the captured dialog when the
 * Handler runs it. The owner reference is kept but not read here.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class DelayedAnimatedDismissRunnable implements Runnable {
    final AnimatedClickListener owner;
    private final Dialog dialog;

    DelayedAnimatedDismissRunnable(final AnimatedClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
