/*
 * Closes the dialog handed to its constructor when run, so a caller can post the dismissal to run
 * later.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class CameraDismissRunnable implements Runnable {
    final CameraClickListener owner;

    private final Dialog dialog;

    CameraDismissRunnable(CameraClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
