/*
 * Runnable that dismisses the dialog it was built with, so the dismissal can run as a posted task
 * for an Lpaqiotreasl1.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class DismissDialogRunnable2 implements Runnable {
    final Lpaqiotreasl1 owner;
    private final Dialog dialog;

    DismissDialogRunnable2(Lpaqiotreasl1 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
