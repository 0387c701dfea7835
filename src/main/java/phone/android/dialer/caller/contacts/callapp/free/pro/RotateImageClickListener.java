package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.TouchImageView;

class RotateImageClickListener implements View.OnClickListener {
    final Activity owner;
    private final TouchImageView imageView;

    RotateImageClickListener(Activity owner, TouchImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        try {
            // Each click turns the shared photo 90 degrees clockwise, so four clicks restore it.
            // Width and height swap, e.g. 800x600 becomes 600x800.
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            // Replaces the static bitmap, so every reader of it sees the rotated version. A null
            // photo throws, and the click is ignored.
            CollageApp.photoBitmap = Bitmap.createBitmap(CollageApp.photoBitmap, 0, 0, CollageApp.photoBitmap.getWidth(), CollageApp.photoBitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(CollageApp.photoBitmap);
        } catch (Exception e) {
        }
    }
}
