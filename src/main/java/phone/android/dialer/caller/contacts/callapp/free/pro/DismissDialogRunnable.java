/*
 * Deferred task tied to a PopupOutsideClickListener owner. Its run method only dismisses the
 * dialog captured at construction.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class DismissDialogRunnable implements Runnable {
    final PopupOutsideClickListener owner;
    private final Dialog dialog;

    DismissDialogRunnable(final PopupOutsideClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
