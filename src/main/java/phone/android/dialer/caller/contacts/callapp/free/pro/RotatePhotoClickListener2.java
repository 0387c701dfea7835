/*
 * Rotates the shared CollageApp.photoBitmap by 90 degrees clockwise on each click and shows the
 * result in the given TouchImageView.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.TouchImageView;

class RotatePhotoClickListener2 implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;
    private final TouchImageView imageView;

    RotatePhotoClickListener2(ContactDetailActivity activity, TouchImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        try {
            // Rotate Image 90 Degree
            Matrix matrix = new Matrix();
            // Setup rotation matrix

            matrix.postRotate(90);
            // rotate the Bitmap
            CollageApp.photoBitmap = Bitmap.createBitmap(CollageApp.photoBitmap, 0, 0, CollageApp.photoBitmap
                    .getWidth(), CollageApp.photoBitmap.getHeight(), matrix, true);
            // createBitmap returns a new bitmap with width and height swapped, so 400x300 becomes
            // 300x400, and that bitmap replaces the shared field. Four clicks restore the start
            // orientation. A null photoBitmap throws and the click is ignored.
            imageView.setImageBitmap(CollageApp.photoBitmap);
        } catch (Exception e) {

        }
    }

}
