/*
 * Robolectric tests drive PhotoEditorActivity's add-contact screen through its views. Each test
 * puts a number in CollageApp.currentNumber, builds the activity, clicks buttons, and then queries
 * the contacts provider to see what was or was not inserted. The camera test follows a photo
 * through the picker dialog, the permission request, the capture result, the crop dialog's rotate
 * and save, and finally into the saved contact's photo. Its steps depend on each other in that
 * order.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

    @Before
    public void setUp() {
        // This runs before every test, and the lookups below rely on a number no test has saved
        // returning -1.
        PhoneData.install();
    }

    private static PhotoEditorActivity open(String number) {
        // The activity reads this static when it is set up, so it is written before buildActivity,
        // and the number field then shows it.
        CollageApp.currentNumber = number;
        return Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
    }

    /** The contact id owning the number, or -1; its name goes into name[0]. */
    private static long lookUp(ContentResolver resolver, String number, String[] name) {
        // PhoneLookup matches by number and gives the first contact's id and display name. The
        // name comes back through a one-element array so the id can stay the return value.
        try (Cursor c = resolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number),
                new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // No row means no contact owns the number, which is reported as -1 with name[0] left
            // untouched.
            if (!c.moveToFirst()) {
                return -1;
            }
            name[0] = c.getString(1);
            return c.getLong(0);
        }
    }

    @Test
    public void saveInsertsContactWithNameAndMobileNumber() {
        PhotoEditorActivity activity = open("5557777");
        EditText name = activity.findViewById(R.id.Addcontact_name);
        assertEquals("5557777", ((EditText) activity.findViewById(R.id.Addcontact_number)).getText().toString());
        // A fresh screen has the number filled in and the name empty.
        assertEquals("", name.getText().toString());

        name.setText("Carol");
        activity.findViewById(R.id.Addcontact_save).performClick();
        assertEquals("Contact saved", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        String[] found = new String[1];
        long id = lookUp(activity.getContentResolver(), "5557777", found);
        assertEquals("Carol", found[0]);
        // The saved number must be exactly one phone data row on that contact, typed as mobile.
        try (Cursor c = activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.TYPE}, "contact_id=? AND mimetype=?",
                new String[]{String.valueOf(id), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, c.getInt(0));
        }
        // No photo was picked, so the contact has none.
        assertNull(ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)));
    }

    @Test
    public void closeLeavesWithoutSaving() {
        PhotoEditorActivity activity = open("5558888");
        ((EditText) activity.findViewById(R.id.Addcontact_name)).setText("Dan");
        activity.findViewById(R.id.Addcontact_close).performClick();
        assertTrue(activity.isFinishing());
        // Close finishes without inserting anything, so the lookup finds no contact.
        assertEquals(-1, lookUp(activity.getContentResolver(), "5558888", new String[1]));
    }

    @Test
    public void croppedCameraPhotoReachesTheInsertedContact() throws Exception {
        PhotoEditorActivity activity = open("5556666");

        // Cancel closes the picker after its slide-down and starts nothing.
        activity.findViewById(R.id.Addcontact_photo).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.Popup_call_style_cancelsthis).performClick();
        // 800 ms of simulated time lets the picker's slide-down finish before the test checks that
        // it is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(popup.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without the storage permission the camera does not open: the permission is asked for.
        activity.findViewById(R.id.Addcontact_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Popup_call_style_camera).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is the only screen started.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.Addcontact_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Popup_call_style_camera).performClick();
        // With the permission granted, the same two clicks start the image capture intent.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes a 30x10 blue picture where it was asked to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap taken = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.BLUE);
        // The picture is written to the EXTRA_OUTPUT path and the result below carries a null
        // Intent, so the app can only get the picture from that path.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            taken.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Dialog crop = ShadowDialog.getLatestDialog();
        // A successful capture opens the crop dialog.
        assertTrue(crop.isShowing());

        crop.findViewById(R.id.Photo_crop_dial_rotates).performClick();
        // Rotate turns the 30x10 picture into 10x30 by swapping width and height.
        assertEquals(10, CollageApp.currentBitmap.getWidth());
        assertEquals(30, CollageApp.currentBitmap.getHeight());

        View area = crop.findViewById(R.id.Photo_crop_dial_relatives);
        // The crop area is measured and laid out at 50x50 by hand so that it has a size when Save
        // is clicked.
        area.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        area.layout(0, 0, 50, 50);
        crop.findViewById(R.id.Photo_crop_dial_cropsaves).performClick();
        assertFalse(crop.isShowing());
        BitmapDrawable shown = (BitmapDrawable) activity.photoView.getDrawable();
        // Save puts the cropped bitmap, the same object as CollageApp.currentBitmap, into
        // photoView. Its width of 50 follows the crop area, not the 10-pixel-wide rotated picture.
        assertSame(CollageApp.currentBitmap, shown.getBitmap());
        assertEquals(50, shown.getBitmap().getWidth());

        ((EditText) activity.findViewById(R.id.Addcontact_name)).setText("Eve");
        activity.findViewById(R.id.Addcontact_save).performClick();
        long id = lookUp(activity.getContentResolver(), "5556666", new String[1]);
        // The contact saved as Eve carries the cropped picture as its photo, still 50x50 after
        // being stored and decoded again.
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id))) {
            assertNotNull(in);
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(50, stored.getWidth());
            assertEquals(50, stored.getHeight());
        }
    }
}
