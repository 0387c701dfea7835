/*
 * Detail screen for CollageApp.currentNumber: loadContact resolves the number to a contact id and
 * name, then the views are filled and wired to their action listeners. Changing the photo goes
 * from the photo popup to openGallery or openCamera, then to onActivityResult, which loads the
 * image through loadResultImage into CollageApp.photoBitmap and opens showCropDialog. The static
 * helpers take the Activity and temp file as arguments, so they share no state with this instance.
 * contactId drives both loadPhoto and the choice between Edit and Add.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.CircularImageView;
import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.TouchImageView;

/**
 * Details of the number in CollageApp.currentNumber: name, photo, and call, SMS, edit or add,
 * favourite and delete actions.
 */
public class ContactDetailActivity extends Activity {
    /**
     * Request codes that onActivityResult passes to loadResultImage; any other code yields a null
     * bitmap.
     */
    static final int REQUEST_GALLERY = 1;
    static final int REQUEST_CAMERA = 2;
    /**
     * Largest side in pixels allowed after decoding; a 4000-pixel side decodes with a sample size
     * of 4, giving 1000.
     */
    static final int maxBitmapSize = 1024;

    // "Unknown" with a null contactId when the number is not saved.
    String callerName = "Unknown";
    /**
     * PhoneLookup._ID as a string; loadPhoto parses it to a long.
     */
    String contactId;
    Button editButton;
    CircularImageView photoView;
    // Set by the photo popup listener before refreshPopup runs.
    LinearLayout popupLayout;
    /**
     * Set in onCreate before any picker starts; the camera writes here and a gallery image is
     * copied here.
     */
    private File tempPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.larteraioe1);
        overridePendingTransition(R.anim.animation_trans_left_in, R.anim.animation_trans_left_out);

        // tempPhotoFile builds the same path on each call while the storage state is unchanged, so
        // a result that arrives after recreation still reads the file written earlier.
        tempPhotoFile = tempPhotoFile(this);

        String number = CollageApp.currentNumber == null ? "" : CollageApp.currentNumber;
        // Runs before the views are filled, since the name text and the button label depend on its
        // result.
        loadContact(number);

        TextView nameView = (TextView) findViewById(R.id.Detail_name);
        TextView numberView = (TextView) findViewById(R.id.Detail_number);
        photoView = (CircularImageView) findViewById(R.id.Detail_photo);
        editButton = (Button) findViewById(R.id.Detail_edit);
        nameView.setText(callerName);
        numberView.setText(number);
        // EditContactClickListener2 reads this label to choose between editing and adding.
        editButton.setText(contactId != null ? "Edit" : "Add");
        // Needs photoView bound first, because loadPhoto writes into it.
        loadPhoto();

        findViewById(R.id.Detail_call).setOnClickListener(new CallNumberClickListener(this));
        findViewById(R.id.Detail_sms).setOnClickListener(new NavigateClickListener(this));
        editButton.setOnClickListener(new EditContactClickListener2(this));
        findViewById(R.id.Detail_favourite).setOnClickListener(new AddContactClickListener(this));
        findViewById(R.id.Detail_delete).setOnClickListener(new DeleteClickListener(this));
        photoView.setOnClickListener(new PhotoPopupClickListener2(this));
        findViewById(R.id.Detail_back).setOnClickListener(new BackClickListener2(this));
    }

    /** Finds the contact owning the number; leaves "Unknown" and a null id when there is none. */
    private void loadContact(String number) {
        // Reset on every call, so a failed or empty lookup never keeps an earlier contact.
        callerName = "Unknown";
        contactId = null;
        Cursor cursor = null;
        try {
            // Uri.encode turns the number into one path segment, so characters such as '#' or '/'
            // stay inside it.
            Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            cursor = getContentResolver().query(uri,
                    new String[]{PhoneLookup._ID, PhoneLookup.DISPLAY_NAME}, null, null, null);
            // Only the first match is used; when several contacts share the number, the provider's
            // first row wins.
            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getString(0);
                // A contact without a display name keeps "Unknown" but still has an id, so the
                // button reads "Edit".
                if (cursor.getString(1) != null) {
                    callerName = cursor.getString(1);
                }
            }
        } catch (Exception e) {
        } finally {
            // Closed in finally, also when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void loadPhoto() {
        Bitmap photo = null;
        // Unsaved numbers skip the provider and fall through to the placeholder drawable.
        if (contactId != null) {
            try {
                Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, Long.parseLong(contactId));
                // Null when the contact has no photo, which also leads to the placeholder.
                InputStream in = Contacts.openContactPhotoInputStream(getContentResolver(), contactUri);
                if (in != null) {
                    // decodeStream returns null for data it cannot decode, which gives the
                    // placeholder as well.
                    photo = BitmapFactory.decodeStream(in);
                    in.close();
                }
            } catch (Exception e) {
            }
        }
        if (photo != null) {
            photoView.setImageBitmap(photo);
        } else {
            photoView.setImageResource(R.drawable.photoadded);
        }
    }

    /** Slides the photo popup panel up. */
    public void refreshPopup() {
        try {
            // Before popupLayout is set this call throws; the exception is caught and no animation
            // runs.
            popupLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_up));
        } catch (Exception e) {
        }
    }

    public void openGallery() {
        openGallery(this);
    }

    public void openCamera() {
        // Passes the instance's temp file, so onActivityResult later decodes the same file the
        // camera wrote.
        openCamera(this, tempPhotoFile);
    }

    // Same temp file rule as the wallpaper screen: external storage when mounted.
    static File tempPhotoFile(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        }
        return new File(context.getFilesDir(), "temp_photo.jpg");
    }

    // Without the storage permission, as on the wallpaper screen, only the request is made and
    // the user taps again after granting.
    static void openGallery(Activity activity) {
        try {
            if (!Lpaqiotreasf1.checkStoragePermission(activity)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // The picked image comes back as a content Uri in data.getData(), which
            // loadResultImage reads under REQUEST_GALLERY.
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (Exception e) {
        }
    }

    static void openCamera(Activity activity, File tempPhotoFile) {
        try {
            if (!Lpaqiotreasf1.checkStoragePermission(activity)) {
                return;
            }
            // A file:// output Uri is refused from API 24 under the default VM policy, so the
            // policy is lifted first, as the thread policy is lifted elsewhere.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image into the file and the result
            // intent may carry no data, so the camera path never reads data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
        }
    }

    /**
     * The picked or taken image, scaled down; a picked one is first copied to the temp file, the
     * camera already wrote there. Null for any other request or when it is not an image.
     */
    static Bitmap loadResultImage(Activity activity, int requestCode, Intent data, File tempPhotoFile) throws IOException {
        if (requestCode == REQUEST_GALLERY) {
            // The gallery image is copied to the temp file so both sources are decoded from one
            // file path; try-with-resources closes both streams even when the copy fails.
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 FileOutputStream out = new FileOutputStream(tempPhotoFile)) {
                Lpaqiotreasf1.copyStream(in, out);
            }
        } else if (requestCode != REQUEST_CAMERA) {
            // Returns before touching the file, so an unrelated result never decodes an old temp
            // image.
            return null;
        }
        return loadScaledBitmap(tempPhotoFile, maxBitmapSize);
    }

    /** Replaces the phone number of every phone row of the contact, in one batch. */
    public void updateContact(String contactId, String number, Context context)
            throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The selection covers every phone row of the contact, so a contact with a mobile and a
        // work number ends with both set to the new number.
        ops.add(ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                .withSelection(Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
                        new String[]{contactId, Phone.CONTENT_ITEM_TYPE})
                .withValue(Phone.NUMBER, number)
                .build());
        // A failed batch reaches the caller as the declared RemoteException or
        // OperationApplicationException.
        context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot returns here without a toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            // Kept in the static field because showCropDialog reads the bitmap from there.
            CollageApp.photoBitmap = loadResultImage(this, requestCode, data, tempPhotoFile);
            if (CollageApp.photoBitmap != null) {
                showCropDialog();
            } else {
                // Reached when loadResultImage returned null: an unknown request code or a file
                // that does not decode as an image.
                Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the file with the smallest power-of-two sample size that brings its larger side to
     * maxSize or less. Returns null when the file is not an image.
     */
    static Bitmap loadScaledBitmap(File file, int maxSize) {
        // The bounds-only pass reads width and height without allocating pixels; for a non-image
        // file both are set to -1, the loop never runs and the final decode returns null.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int larger = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // Worked case: a 3000 x 2000 image with maxSize 1024 gives 3000, then 1500, then 750, so
        // sample ends at 4 and the bitmap is about 750 x 500.
        while (larger / sample > maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * The crop dialog of both contact photo screens, showing the bitmap; the caller wires its
     * buttons and shows it.
     */
    static Dialog cropDialog(Activity activity, Bitmap bitmap) {
        // The transparent window background leaves only the layout's own drawing visible.
        Dialog dialog = new Dialog(activity, R.style.Dialog_full_widthas);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.larteraiog1);

        // A square crop area, two thirds of the screen width, since contact photos are square
        // (and shown round).
        RelativeLayout cropLayout = (RelativeLayout) dialog.findViewById(R.id.Photo_crop_dial_relatives);
        // Multiplying before dividing keeps integer precision: a 1080-pixel wide screen gives a
        // 720-pixel side.
        int side = activity.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        // The layout params change before the dialog is shown, so the first layout pass already
        // uses the square size.
        cropLayout.getLayoutParams().width = side;
        cropLayout.getLayoutParams().height = side;

        ((TouchImageView) dialog.findViewById(R.id.Photo_crop_dial_crops)).setImageBitmap(bitmap);
        return dialog;
    }

    /** Shows CollageApp.photoBitmap in the crop dialog; saving stores it as the contact photo. */
    void showCropDialog() {
        try {
            // cropDialog sets the size and the image; this method adds the listeners and shows the
            // dialog.
            Dialog dialog = cropDialog(this, CollageApp.photoBitmap);
            RelativeLayout cropLayout = (RelativeLayout) dialog.findViewById(R.id.Photo_crop_dial_relatives);
            TouchImageView imageView = (TouchImageView) dialog.findViewById(R.id.Photo_crop_dial_crops);
            imageView.setOnTouchImageViewListener(new NoOpActionCallback(this));

            Button rotate = (Button) dialog.findViewById(R.id.Photo_crop_dial_rotates);
            rotate.setOnClickListener(new RotateImageClickListener(this, imageView));
            Button save = (Button) dialog.findViewById(R.id.Photo_crop_dial_cropsaves);
            // The save listener receives the square crop layout and the dialog, not the bitmap
            // itself.
            save.setOnClickListener(new SetContactPhotoClickListener(this, cropLayout, dialog));
            dialog.show();
        } catch (Exception e) {
        }
    }
}
