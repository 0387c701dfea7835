/*
 * Deferred task that dismisses the captured dialog when run. It accepts any click listener as
 * owner, and AnimatedDismissClickListener posts it with an 800 ms delay.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.view.View;

class DelayedDismissRunnable implements Runnable {
    final View.OnClickListener owner;
    private final Dialog dialog;

    DelayedDismissRunnable(final View.OnClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
