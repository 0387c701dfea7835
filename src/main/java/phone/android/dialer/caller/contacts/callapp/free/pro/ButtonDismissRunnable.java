/*
 * Dismisses the stored dialog when run; ButtonAnimDismissListener posts it on a Handler 800 ms
 * after starting the slide-down animation.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class ButtonDismissRunnable implements Runnable {
    final ButtonAnimDismissListener owner;
    private final Dialog dialog;

    ButtonDismissRunnable(ButtonAnimDismissListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
