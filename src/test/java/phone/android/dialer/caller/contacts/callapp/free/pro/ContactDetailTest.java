/*
 * Robolectric tests cover ContactDetailActivity, opened on the number in CollageApp.currentNumber.
 * Each test adds contacts through PhoneData, clicks the screen's buttons, and checks the started
 * intents, toasts, dialogs and the contacts provider. The photo test runs the picker, the gallery
 * result and the crop dialog's rotate and save. It then checks the stored photo, and finally a
 * second save that fails after the contact is deleted, so its steps depend on each other in order.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        PhoneData.install();
        // It is cleared so a bitmap from an earlier test cannot pass the width checks.
        CollageApp.photoBitmap = null;
    }

    private static ContactDetailActivity open(String number) {
        // The activity reads this when it is set up, so it must be written before buildActivity.
        CollageApp.currentNumber = number;
        return Robolectric.buildActivity(ContactDetailActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean showsPlaceholder(Activity activity) {
        // This is true while the photo view still shows the photoadded drawable resource, meaning
        // no contact photo was loaded.
        return shadowOf(((ImageView) activity.findViewById(R.id.Detail_photo)).getDrawable())
                .getCreatedFromResId() == R.drawable.photoadded;
    }

    private static int contactCount(String name) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, null, "display_name=?", new String[]{name}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void savedContactIsShownAndCallPlacesTheCall() throws Exception {
        PhoneData.addContact("Alice", "5551234", false);
        ContactDetailActivity activity = open("5551234");

        assertEquals("Alice", text(activity, R.id.Detail_name));
        assertEquals("5551234", text(activity, R.id.Detail_number));
        // A saved contact gets the Edit label, unlike an unknown number.
        assertEquals("Edit", text(activity, R.id.Detail_edit));
        assertTrue(showsPlaceholder(activity));

        activity.findViewById(R.id.Detail_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Calling dials the number and also stores it as the caller number and in pendingValue.
        assertEquals("tel:5551234", call.getDataString());
        assertEquals("5551234", AppPreferences.getCallerNumber(activity));
        assertEquals("5551234", AppPreferences.pendingValue);
    }

    @Test
    public void smsEditFavouriteAndCodeDialling() throws Exception {
        long id = PhoneData.addContact("Bea", "5552000", false);
        ContactDetailActivity activity = open("5552000");

        activity.findViewById(R.id.Detail_sms).performClick();
        // SMS opens Lpaqiotreasadd1.
        assertEquals(Lpaqiotreasadd1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.Detail_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, edit.getAction());
        assertEquals("5552000", edit.getStringExtra("phone"));
        // Edit hands the number to the contacts editor in a "phone" extra and keeps this screen
        // open.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.Detail_favourite).performClick();
        assertEquals("Bea name contact add successfully !!", ShadowToast.getTextOfLatestToast());
        try (Cursor c = activity.getContentResolver().query(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
                new String[]{"starred"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // Favourite sets the contact's starred column to 1.
            assertEquals(1, c.getInt(0));
        }

        // A "*..#" code is dialled with the '#' encoded.
        ContactDetailActivity code = open("*123#");
        code.findViewById(R.id.Detail_call).performClick();
        Intent call = shadowOf(code).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Left raw, '#' would start the URI's fragment, so it is sent as %23.
        assertEquals("tel:*123%23", call.getDataString());
    }

    @Test
    public void deleteAsksFirstNoKeepsYesRemovesTheContact() throws Exception {
        PhoneData.addContact("Carl", "5553000", false);
        ContactDetailActivity activity = open("5553000");

        activity.findViewById(R.id.Detail_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to delete Carl name contact ?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's click work run before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // No keeps the contact, starts nothing and leaves the screen open.
        assertEquals(1, contactCount("Carl"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.Detail_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes deletes the contact, goes to ContactSearchActivity and finishes.
        assertEquals(0, contactCount("Carl"));
        assertEquals(ContactSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownNumberShowsUnknownRefusesPhotoAndOffersAdd() {
        ContactDetailActivity activity = open("5559999");
        assertEquals("Unknown", text(activity, R.id.Detail_name));
        assertEquals("5559999", text(activity, R.id.Detail_number));
        // An unknown number gets a label other than Edit, and that button opens the add-contact
        // screen.
        assertNotEquals("Edit", text(activity, R.id.Detail_edit));
        assertTrue(showsPlaceholder(activity));

        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.Detail_photo).performClick();
        assertEquals("Please add new contact first !!", ShadowToast.getTextOfLatestToast());
        // The latest dialog is unchanged, so no picker opened.
        assertEquals(before, ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.Detail_edit).performClick();
        assertEquals(PhotoEditorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedPhotoIsCroppedRotatedAndSavedAsContactPhoto() throws Exception {
        long id = PhoneData.addContact("Dora", "5554000", false);
        ContactDetailActivity activity = open("5554000");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        activity.findViewById(R.id.Detail_photo).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.Popup_call_style_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // 800 ms lets the picker's slide-down finish before it is checked as closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(popup.isShowing());

        // A 40x20 red picture comes back from the gallery.
        Bitmap picked = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        File png = temp.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result points at the file through its data Uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Dialog crop = ShadowDialog.getLatestDialog();
        assertTrue(crop.isShowing());
        // The crop dialog holds the picked 40x20 picture in CollageApp.photoBitmap.
        assertEquals(40, CollageApp.photoBitmap.getWidth());

        crop.findViewById(R.id.Photo_crop_dial_rotates).performClick();
        assertEquals(20, CollageApp.photoBitmap.getWidth());
        // Rotate swaps width and height, giving 20x40.
        assertEquals(40, CollageApp.photoBitmap.getHeight());

        View area = crop.findViewById(R.id.Photo_crop_dial_relatives);
        // The crop area is sized to 60x60 by hand, and the stored photo takes that size, not the
        // picture's.
        area.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        area.layout(0, 0, 60, 60);
        crop.findViewById(R.id.Photo_crop_dial_cropsaves).performClick();
        assertEquals("Update Photo Successfully !!", ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isShowing());

        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id))) {
            assertNotNull(in);
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(60, stored.getWidth());
            assertEquals(60, stored.getHeight());
        }
        // The photo view now shows a bitmap instead of the placeholder resource.
        assertTrue(((ImageView) activity.findViewById(R.id.Detail_photo)).getDrawable() instanceof BitmapDrawable);
        // Opened again, the screen shows the stored photo instead of the placeholder.
        assertFalse(showsPlaceholder(open("5554000")));

        // With the contact deleted meanwhile, Save reports the failure and keeps the dialog.
        PhoneData.resolver().delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id=?",
                new String[]{String.valueOf(id)});
        // The crop dialog is reopened on this activity while no contact stands behind it.
        activity.showCropDialog();
        crop = ShadowDialog.getLatestDialog();
        area = crop.findViewById(R.id.Photo_crop_dial_relatives);
        area.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        area.layout(0, 0, 60, 60);
        crop.findViewById(R.id.Photo_crop_dial_cropsaves).performClick();
        assertEquals("Photo could not be saved !!", ShadowToast.getTextOfLatestToast());
        // When saving fails, the dialog stays open.
        assertTrue(crop.isShowing());
    }
}
