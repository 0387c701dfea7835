/*
 * On each click, rotates the shared CollageApp.photoBitmap by 90 degrees, replaces it with the
 * rotated copy, and shows the result in the given TouchImageView.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.TouchImageView;

class RotatePhotoClickListener implements View.OnClickListener {
    final ContactDetailActivity activity;
    private final TouchImageView imageView;

    RotatePhotoClickListener(final ContactDetailActivity activity, final TouchImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(final View v) {
        try {
            final Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // createBitmap with a rotation matrix returns a new bitmap with width and height
            // swapped; for example, 400x300 becomes 300x400. Four clicks bring back the starting
            // orientation, and filter=true smooths the resampled pixels.
            CollageApp.photoBitmap = Bitmap.createBitmap(CollageApp.photoBitmap, 0, 0,
                    CollageApp.photoBitmap.getWidth(), CollageApp.photoBitmap.getHeight(),
                    matrix, true);
            imageView.setImageBitmap(CollageApp.photoBitmap);
        } catch (Exception e) {
        }
    }
}
