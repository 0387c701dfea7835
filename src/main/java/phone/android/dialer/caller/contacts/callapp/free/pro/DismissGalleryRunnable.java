/*
 * Posted with a delay after the gallery button is pressed; when it runs on the handler's thread,
 * it dismisses the photo popup dialog.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;

class DismissGalleryRunnable implements Runnable {

    final GalleryClickListener parent;
    private final Dialog dialog;

    DismissGalleryRunnable(
            GalleryClickListener galleryClickListener,
            Dialog dialog) {
        super();
        this.parent = galleryClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
