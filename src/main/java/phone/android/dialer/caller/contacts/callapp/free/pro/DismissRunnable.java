/*
 * Dismisses the stored dialog when run; AnimatedDismissListener posts it 800 ms after opening the
 * gallery and starting the slide-down.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class DismissRunnable implements Runnable {
    final AnimatedDismissListener owner;
    private final Dialog dialog;

    DismissRunnable(AnimatedDismissListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
