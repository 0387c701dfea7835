package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Captures the layout as a bitmap, shows it as the contact photo and writes it into the contact's
 * display photo.
 */
class SavePhotoClickListener implements View.OnClickListener {
    final ContactDetailActivity activity;
    private final RelativeLayout layout;
    private final Dialog dialog;

    SavePhotoClickListener(final ContactDetailActivity activity, final RelativeLayout layout,
            final Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        try {
            final Bitmap bitmap = PhotoEditorActivity.getBitmapFromView(layout);

            // With a null bitmap nothing changes: no toast appears and the dialog stays open.
            if (bitmap != null) {
                // Shared static bitmap. RotatePhotoClickListener reads and replaces the same
                // field.
                CollageApp.photoBitmap = bitmap;
                activity.photoView.setImageBitmap(CollageApp.photoBitmap);
                try {
                    final ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    // Write the photo into the contact's raw contact display photo
                    if (activity.contactId != null) {
                        if (CollageApp.photoBitmap != null) {
                            // PNG is lossless, so the quality value of 100 has no effect.
                            CollageApp.photoBitmap.compress(
                                    Bitmap.CompressFormat.PNG, 100, stream);
                            // Only the first raw contact row of this contact receives the photo.
                            final Cursor cursor = activity.getContentResolver().query(
                                    RawContacts.CONTENT_URI, null,
                                    RawContacts.CONTACT_ID + "=?",
                                    new String[] { String.valueOf(activity.contactId) }, null);
                            // With no matching row, the read below throws. The outer catch then
                            // skips the toast and the dismiss.
                            cursor.moveToFirst();
                            final long rawContactId = cursor.getLong(cursor
                                    .getColumnIndex(RawContacts._ID));
                            cursor.close();

                            final Uri rawContactPhotoUri = Uri
                                    .withAppendedPath(
                                            ContentUris.withAppendedId(
                                                    RawContacts.CONTENT_URI,
                                                    rawContactId),
                                            RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
                            // Opening the raw contact's DisplayPhoto directory in "rw" mode lets
                            // the contacts provider store the bytes written here.
                            final AssetFileDescriptor fd = activity
                                    .getContentResolver().openAssetFileDescriptor(
                                            rawContactPhotoUri, "rw");
                            final OutputStream os = fd.createOutputStream();
                            os.write(stream.toByteArray());
                            os.close();
                            fd.close();
                        }
                    }
                } catch (final IOException e) {
                }
                // Shown whenever a bitmap was built, including when contactId is null or the write
                // threw IOException.
                Toast.makeText(activity, "Update Photo Successfully !!",
                        Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
