/*
 * Saves an edited contact photo. It renders the given layout to a bitmap, shows it on the detail
 * screen, and writes it as a PNG into the contact's display photo through the contacts provider.
 * The raw contact is found by querying RawContacts for the screen's contact id, and its
 * display_photo file is opened for writing. A failure while saving shows an error toast and leaves
 * the dialog open. Otherwise a success toast shows and the dialog closes.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

class SetContactPhotoClickListener implements View.OnClickListener {
    final ContactDetailActivity owner;

    private final RelativeLayout layout;

    private final Dialog dialog;

    SetContactPhotoClickListener(ContactDetailActivity owner, RelativeLayout layout, Dialog dialog) {
        this.owner = owner;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bitmap bitmap = PhotoEditorActivity.getBitmapFromView(layout);
        // A null bitmap skips everything, including both toasts and the dismissal.
        if (bitmap != null) {
            // The bitmap is stored in the static CollageApp.photoBitmap before it is shown.
            CollageApp.photoBitmap = bitmap;
            owner.photoView.setImageBitmap(CollageApp.photoBitmap);

            try {
                ByteArrayOutputStream photoStream = new ByteArrayOutputStream();

                // With no contact id, the photo is only shown and not stored, yet the success
                // toast still appears.
                if (owner.contactId != null) {
                    if (CollageApp.photoBitmap != null) {
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        CollageApp.photoBitmap.compress(Bitmap.CompressFormat.PNG,
                                100, photoStream);
                        long rawContactId;
                        // Only the first raw contact for this contact id is used. If the query
                        // finds none, reading the column throws and the error path runs.
                        try (Cursor cursor = owner.getContentResolver().query(
                                ContactsContract.RawContacts.CONTENT_URI,
                                null, "contact_id=?",
                                new String[]{String.valueOf(owner.contactId)},
                                null)) {
                            cursor.moveToFirst();
                            rawContactId = cursor.getLong(cursor
                                    .getColumnIndex("_id"));
                        }

                        Uri rawContactUri = ContentUris.withAppendedId(
                                ContactsContract.RawContacts.CONTENT_URI,
                                rawContactId);
                        // Appending display_photo addresses the raw contact's full-size photo,
                        // which the provider opens in rw mode.
                        Uri photoUri = Uri.withAppendedPath(rawContactUri,
                                "display_photo");

                        try (AssetFileDescriptor descriptor = owner
                                .getContentResolver()
                                .openAssetFileDescriptor(photoUri, "rw");
                             OutputStream out = descriptor.createOutputStream()) {
                            // The whole PNG is written in one call. Try-with-resources closes the
                            // stream and then the descriptor.
                            out.write(photoStream.toByteArray());
                        }
                    }
                }
            } catch (Exception e) {
                // The photo was not stored: the dialog stays open to save again.
                Toast.makeText(owner, "Photo could not be saved !!",
                        Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(owner, "Update Photo Successfully !!",
                    Toast.LENGTH_LONG).show();
            // Reached only when saving did not throw.
            dialog.dismiss();
        }
    }
}
