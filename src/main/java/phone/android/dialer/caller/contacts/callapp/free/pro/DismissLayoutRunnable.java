/*
 * Posted with a delay after the popup's background layout is tapped, so the down animation shows
 * before this dismisses the photo popup dialog.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class DismissLayoutRunnable implements Runnable {

    final PopupLayoutClickListener parent;
    private final Dialog dialog;

    DismissLayoutRunnable(PopupLayoutClickListener popupLayoutClickListener,
                          Dialog dialog) {
        super();
        this.parent = popupLayoutClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
