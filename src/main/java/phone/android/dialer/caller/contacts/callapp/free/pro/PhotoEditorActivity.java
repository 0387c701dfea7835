/*
 * Screen for creating a contact from a name, a number prefilled from CollageApp.currentNumber, and
 * a photo held in the static CollageApp.currentBitmap. The photo is picked from the gallery or
 * camera, and the result arrives in onActivityResult, which loads it and opens the crop dialog.
 * Listener classes call back into the package-private methods: the photo view's listener runs
 * animatePopupLayout, and the save button runs saveContact. finish is overridden so that saving,
 * closing and going back all return to the contacts search when the screen was opened from it.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.TouchImageView;

/**
 * Adds a new contact: name, the number from CollageApp.currentNumber and an optional photo.
 */
public class PhotoEditorActivity extends Activity {
    /**
     * Read only in saveContact, where their trimmed text becomes the display name and mobile
     * number.
     */
    EditText nameEdit;
    EditText numberEdit;
    ImageView photoView;
    // Set by ImagePickerClickListener before animatePopupLayout runs.
    LinearLayout popupLayout;
    /**
     * The same file is given to the camera as its output and later to loadResultImage, so a photo
     * taken there can be read back here.
     */
    private File tempPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.larteraioa1);
        // Applies the slide-in transition to this screen's entry.
        overridePendingTransition(R.anim.animation_trans_left_in, R.anim.animation_trans_left_out);

        // The bitmap is static: only a photo chosen on this screen may be saved with the contact.
        CollageApp.currentBitmap = null;

        tempPhotoFile = ContactDetailActivity.tempPhotoFile(this);

        nameEdit = (EditText) findViewById(R.id.Addcontact_name);
        numberEdit = (EditText) findViewById(R.id.Addcontact_number);
        photoView = (ImageView) findViewById(R.id.Addcontact_photo);
        // With no stored number the field stays empty for the user to type one.
        if (CollageApp.currentNumber != null) {
            numberEdit.setText(CollageApp.currentNumber);
        }

        photoView.setOnClickListener(new ImagePickerClickListener(this));
        findViewById(R.id.Addcontact_save).setOnClickListener(new SaveNewContactClickListener(this));
        findViewById(R.id.Addcontact_close).setOnClickListener(new CloseClickListener(this));
    }

    /** Slides the photo popup panel up. */
    public void animatePopupLayout() {
        // The catch also covers a popupLayout that is still null, in which case nothing animates.
        try {
            popupLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_up));
        } catch (Exception e) {
        }
    }

    /**
     * Thin wrappers, so listeners that hold only this activity can reach the shared
     * ContactDetailActivity helpers.
     */
    public void openGallery() {
        ContactDetailActivity.openGallery(this);
    }

    public void openCamera() {
        // The camera is handed tempPhotoFile as the place to write its picture.
        ContactDetailActivity.openCamera(this, tempPhotoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves currentBitmap as it was: null from onCreate, or the
        // previous pick.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            // The request code, result intent and camera file all go to loadResultImage; a null
            // result shows only the toast and no crop dialog.
            CollageApp.currentBitmap = ContactDetailActivity.loadResultImage(this, requestCode, data, tempPhotoFile);
            if (CollageApp.currentBitmap != null) {
                showCropDialog();
            } else {
                Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    /** Shows CollageApp.currentBitmap in the crop dialog; saving puts the crop in photoView. */
    void showCropDialog() {
        try {
            Dialog dialog = ContactDetailActivity.cropDialog(this, CollageApp.currentBitmap);
            RelativeLayout cropLayout = (RelativeLayout) dialog.findViewById(R.id.Photo_crop_dial_relatives);
            TouchImageView imageView = (TouchImageView) dialog.findViewById(R.id.Photo_crop_dial_crops);
            // The crop view reports every pan and zoom to this callback.
            imageView.setOnTouchImageViewListener(new EmptyCallback(this));

            Button rotate = (Button) dialog.findViewById(R.id.Photo_crop_dial_rotates);
            // Rotation acts on the TouchImageView itself, not on the stored bitmap.
            rotate.setOnClickListener(new RotateImageClickListener2(this, imageView));
            Button save = (Button) dialog.findViewById(R.id.Photo_crop_dial_cropsaves);
            save.setOnClickListener(new SaveImageClickListener(this, cropLayout, dialog));
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Inserts the raw contact with its name, mobile number and, when one was chosen here, its
     * photo, all in one batch.
     */
    void saveContact() {
        // The trimmed text goes into the batch as it is, so an empty name or number still produces
        // its data row.
        String name = nameEdit.getText().toString().trim();
        String number = numberEdit.getText().toString().trim();
        try {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // Null account type and name leave the raw contact without a sync account.
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .build());
            // Back reference 0 is the raw contact inserted above.
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, name)
                    .build());
            // The number is always stored as TYPE_MOBILE, whatever its form.
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, number)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                    .build());
            if (CollageApp.currentBitmap != null) {
                // PNG is lossless, so the quality value 100 has no effect, and the encoded bytes
                // become the photo blob.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                CollageApp.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                        .withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
                        .withValue(Photo.PHOTO, stream.toByteArray())
                        .build());
            }
            // applyBatch runs the operations in order, so row 0 exists before the rows that refer
            // back to it. Any exception lands in the catch, which toasts and keeps the screen open
            // for another try.
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            Toast.makeText(this, "Contact saved", Toast.LENGTH_SHORT).show();
            // This goes through the override below, which may reopen the contacts search.
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "Contact not saved !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opened from the contacts tab (openedFromContacts), which finished on the way here: saving, closing or
     * going back reopens that tab.
     */
    @Override
    public void finish() {
        if (CollageApp.openedFromContacts) {
            // The flag is cleared before the search screen starts, so a second finish call does
            // not open it twice.
            CollageApp.openedFromContacts = false;
            startActivity(new Intent(this, ContactSearchActivity.class));
        }
        super.finish();
    }

    /** Draws a laid-out view into a new bitmap of its size; null when it has no size yet. */
    public static Bitmap getBitmapFromView(View v) {
        // A view that is not laid out reports zero size, and createBitmap throws for a zero width
        // or height, so such views give null.
        if (v == null || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return null;
        }
        // Example: a 300 by 400 view gives a 300 by 400 ARGB_8888 bitmap at 4 bytes per pixel,
        // about 480 KB, with transparency kept.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a Canvas backed by the bitmap renders the view and its children as they
        // look now.
        v.draw(new Canvas(bitmap));
        return bitmap;
    }
}
