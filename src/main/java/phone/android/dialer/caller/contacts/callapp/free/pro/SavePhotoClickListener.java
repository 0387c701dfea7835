/*
 * Saves an edited contact photo. It renders the given layout to a bitmap, keeps it as
 * CollageApp.photoBitmap and shows it in the activity's photo view. When the activity has a
 * contactId, it writes the photo as PNG bytes to the display photo of the contact's first raw
 * contact. Success shows a toast and dismisses the dialog, a write failure shows an error toast
 * and leaves the dialog open, and a null render does nothing.
 */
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
import java.io.OutputStream;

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

            // A null render skips everything, including the dismissal, so the dialog stays open
            // with no message.
            if (bitmap != null) {
                CollageApp.photoBitmap = bitmap;
                // The bitmap is stored and shown before the write, so the screen shows the new
                // photo even when saving to the contact fails.
                activity.photoView.setImageBitmap(CollageApp.photoBitmap);
                try {
                    final ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    // Write the photo into the contact's raw contact display photo
                    if (activity.contactId != null) {
                        if (CollageApp.photoBitmap != null) {
                            // PNG is lossless, so the quality of 100 has no effect. The whole
                            // image is buffered in memory before the photo file is opened.
                            CollageApp.photoBitmap.compress(
                                    Bitmap.CompressFormat.PNG, 100, stream);
                            final long rawContactId;
                            // Matches raw contacts by CONTACT_ID. If there are several,
                            // moveToFirst takes whichever row the provider returns first, and
                            // try-with-resources closes the cursor either way.
                            try (Cursor cursor = activity.getContentResolver().query(
                                    RawContacts.CONTENT_URI, null,
                                    RawContacts.CONTACT_ID + "=?",
                                    new String[] { String.valueOf(activity.contactId) }, null)) {
                                // With no matching row, the read below throws, and the catch
                                // below reports that the photo was not saved.
                                cursor.moveToFirst();
                                rawContactId = cursor.getLong(cursor
                                        .getColumnIndex(RawContacts._ID));
                            }

                            // Builds the raw contact's display_photo URI; for example, raw contact
                            // 42 gives raw_contacts/42/display_photo under the RawContacts content
                            // URI.
                            final Uri rawContactPhotoUri = Uri
                                    .withAppendedPath(
                                            ContentUris.withAppendedId(
                                                    RawContacts.CONTENT_URI,
                                                    rawContactId),
                                            RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
                            // The file is opened in rw mode to write the full-size photo. The
                            // descriptor and the stream both close when the block ends, even if
                            // the write throws.
                            try (AssetFileDescriptor fd = activity
                                    .getContentResolver().openAssetFileDescriptor(
                                            rawContactPhotoUri, "rw");
                                 OutputStream os = fd.createOutputStream()) {
                                os.write(stream.toByteArray());
                            }
                        }
                    }
                } catch (final Exception e) {
                    // The photo was not stored: the dialog stays open to save again.
                    Toast.makeText(activity, "Photo could not be saved !!",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // Shown whenever a bitmap was built and stored, or when contactId is null.
                Toast.makeText(activity, "Update Photo Successfully !!",
                        Toast.LENGTH_LONG).show();
                // Dismissal happens only on this success path; the failure path returned above.
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
