/*
 * Closes the dialog given to its constructor when run, so the dismissal can be posted for later.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class PopupDismissRunnable implements Runnable {
    final PopupShowClickListener owner;

    private final Dialog dialog;

    PopupDismissRunnable(PopupShowClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
