/*
 * Captures the given layout as a bitmap through PhotoEditorActivity.getBitmapFromView, makes it
 * the shared current bitmap, shows it in the editor's photo view and closes the dialog.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

class SaveImageClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;
    private final RelativeLayout layout;
    private final Dialog dialog;

    SaveImageClickListener(PhotoEditorActivity activity, RelativeLayout relativeLayout, Dialog dialog) {
        this.activity = activity;
        this.layout = relativeLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bitmap loadBitmapFromView = PhotoEditorActivity.getBitmapFromView(this.layout);
        // A null capture leaves the bitmap, the view and the dialog untouched, so the dialog stays
        // open.
        if (loadBitmapFromView != null) {
            CollageApp.currentBitmap = loadBitmapFromView;
            this.activity.photoView.setImageBitmap(CollageApp.currentBitmap);
            this.dialog.dismiss();
        }
    }
}
