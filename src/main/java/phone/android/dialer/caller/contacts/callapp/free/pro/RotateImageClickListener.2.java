package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.TouchImageView;

class RotateImageClickListener implements View.OnClickListener {
    final ContactDetailActivity owner;

    private final TouchImageView imageView;

    RotateImageClickListener(ContactDetailActivity owner, TouchImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        try {
            Matrix matrix = new Matrix();
            // Each click turns the shared photo 90 degrees clockwise, so width and height swap:
            // 300x200 becomes 200x300.
            matrix.postRotate(90.0F);
            // Replaces CollageApp.photoBitmap itself. A null photo throws, and the click is
            // ignored.
            CollageApp.photoBitmap = Bitmap.createBitmap(CollageApp.photoBitmap,
                    0, 0, CollageApp.photoBitmap.getWidth(),
                    CollageApp.photoBitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(CollageApp.photoBitmap);
        } catch (Exception e) {
        }

    }
}
