/*
 * Rotates the shared CollageApp.currentBitmap 90 degrees clockwise and shows the result in the
 * given TouchImageView; errors such as a missing bitmap are swallowed.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.TouchImageView;

class RotateImageClickListener2 implements View.OnClickListener {
    final PhotoEditorActivity activity;
    private final TouchImageView imageView;

    RotateImageClickListener2(PhotoEditorActivity activity, TouchImageView touchImageView) {
        this.activity = activity;
        this.imageView = touchImageView;
    }

    @Override
    public void onClick(View view) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            // Rotating through the matrix swaps width and height, so a 400×300 bitmap becomes
            // 300×400; the true flag turns on filtering during the transform.
            CollageApp.currentBitmap = Bitmap.createBitmap(CollageApp.currentBitmap, 0, 0, CollageApp.currentBitmap.getWidth(), CollageApp.currentBitmap.getHeight(), matrix, true);
            this.imageView.setImageBitmap(CollageApp.currentBitmap);
        } catch (Exception e) {
        }
    }
}
