/*
 * Saves an edited contact photo. It renders the given layout to a bitmap and shows it on the
 * detail screen. When the contact id is known, it also writes the bitmap as PNG into the contact's
 * display photo, found through a raw contact id looked up from the contact id. Once the write
 * succeeds, or is skipped because the id is null, the dialog closes with a success toast.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

class SavePhotoClickListener2 implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;
    private final RelativeLayout layout;
    private final Dialog dialog;

    SavePhotoClickListener2(ContactDetailActivity activity, RelativeLayout layout, Dialog dialog) {
        super();
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // If rendering returns null, nothing else happens and the dialog stays open.
        Bitmap thePic = PhotoEditorActivity.getBitmapFromView(layout);

        if (thePic != null) {
            // The shared bitmap and the on-screen photo change before the save, so they show the
            // edit even when storing it fails.
            CollageApp.photoBitmap = thePic;
            activity.photoView.setImageBitmap(CollageApp.photoBitmap);
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (activity.contactId != null && CollageApp.photoBitmap != null) {
                    // PNG ignores the quality value of 100; the bytes are buffered in memory
                    // before the photo file is opened.
                    CollageApp.photoBitmap.compress(CompressFormat.PNG, 100, stream);

                    // Find the raw contact id for the existing contact
                    long rawContactId;
                    // Only the first raw contact of the contact is used. If there is none, getLong
                    // on the empty cursor throws and the catch shows the failure toast.
                    try (Cursor c = activity.getContentResolver().query(RawContacts.CONTENT_URI, null, RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(activity.contactId)}, null)) {
                        c.moveToFirst();
                        rawContactId = c.getLong(c.getColumnIndex(RawContacts._ID));
                    }


                    Uri rawContactUri = ContentUris
                            .withAppendedId(RawContacts.CONTENT_URI,
                                    rawContactId);

                    // Appending DISPLAY_PHOTO gives the raw contact's full-size photo entry, which
                    // the provider opens for writing in "rw" mode.
                    Uri photoUri = Uri
                            .withAppendedPath(rawContactUri,
                                    Contacts.Photo.DISPLAY_PHOTO);

                    // Finally open the photo file and write to it
                    try (AssetFileDescriptor afd = activity.getContentResolver().openAssetFileDescriptor(
                            photoUri, "rw");
                         OutputStream os = afd.createOutputStream()) {
                        os.write(stream.toByteArray());
                    }
                }
            } catch (Exception e) {
                // The photo was not stored: the dialog stays open to save again.
                Toast.makeText(activity, "Photo could not be saved !!", Toast.LENGTH_LONG).show();
                return;
            }

            // The toast and dismiss still run when contactId is null.
            Toast.makeText(activity, "Update Photo Successfully !!", Toast.LENGTH_LONG).show();

            dialog.dismiss();
        }
    }

}
