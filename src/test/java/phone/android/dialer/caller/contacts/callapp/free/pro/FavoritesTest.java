/*
 * Exercises the favourites screen Lpaqiotreasq1 against contacts written through PhoneData:
 * listing starred contacts, tap-to-call, edit mode that unstars, and adding a favourite through
 * ContactSearchActivity. setUp installs the provider, makes AsyncTask work run inline and resets
 * CollageApp statics; tearDown restores the executor. open() idles the main looper after setup, so
 * the list is filled when it returns. row() is shared with ContactsTabTest, and starred() reads
 * the provider directly so tests check the stored effect rather than only the screen.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The favourites tab (Lpaqiotreasq1). */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Before
    public void setUp() {
        PhoneData.install();
        // Runnable::run runs each AsyncTask's background work on the calling thread, so loading
        // finishes during activity setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CollageApp.pickingFavorite = false;
        CollageApp.currentNumber = null;
    }

    @After
    public void tearDown() {
        // Restores the default executor so later test classes do not inherit the inline one.
        ShadowPausedAsyncTask.reset();
    }

    private static Lpaqiotreasq1 open(Intent intent) {
        Lpaqiotreasq1 activity = Robolectric.buildActivity(Lpaqiotreasq1.class, intent).setup().get();
        // Delivers work that was posted to the main thread, such as results that fill the list.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lays the list out so its rows exist, and returns row i. */
    static View row(ListView list, int i) {
        // A 4000 px height gives every row in these small lists a child view; subtracting the
        // first visible position turns an adapter position into a child index, and a row
        // off-screen would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable's source resource id, which tells the info button apart from the delete
     * button.
     */
    private static int sideImage(View row) {
        ImageView side = row.findViewById(R.id.Recent_contect_deleter);
        return shadowOf(side.getDrawable()).getCreatedFromResId();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.Contact_view_act_lists);
    }

    /**
     * Matches by display_name and reads the first row, so it assumes the name exists and is
     * unique.
     */
    private static boolean starred(String name) {
        try (Cursor c = PhoneData.resolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"starred"},
                "display_name=?", new String[]{name}, null)) {
            c.moveToFirst();
            return c.getInt(0) == 1;
        }
    }

    @Test
    public void starredContactsListedFromProviderAndTapCalls() throws Exception {
        // Bob is not starred, so of the four contacts only Alice, Dan and Carrier are listed, in
        // that order.
        PhoneData.addContact("Alice", "5551234", true);
        PhoneData.addContact("Bob", "5559876", false);
        // A starred contact whose number was removed keeps a blank row of its own.
        PhoneData.addContact("Dan", "5550000", true);
        // Deletes Dan's phone data row by its number, leaving his name and star.
        PhoneData.resolver().delete(ContactsContract.Data.CONTENT_URI, "data1=?", new String[]{"5550000"});
        PhoneData.addContact("Carrier", "*123#", true);

        Lpaqiotreasq1 activity = open(null);
        ListView list = list(activity);

        assertEquals(3, list.getAdapter().getCount());
        View alice = row(list, 0);
        assertEquals("Alice", text(alice, R.id.Recent_caller_name));
        // "Mobile" is the label for the data2 type of 2 that addContact writes.
        assertEquals("Mobile", text(alice, R.id.Recent_date_time_infos));
        assertNotNull(((ImageView) alice.findViewById(R.id.Faverite_photos)).getDrawable());
        assertEquals(R.drawable.inforationbutton, sideImage(alice));
        assertEquals("", text(row(list, 1), R.id.Recent_date_time_infos));
        assertEquals("Carrier", text(row(list, 2), R.id.Recent_caller_name));

        // Tapping a row calls its number and stores it as the caller number.
        alice.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getData().toString());
        assertEquals("5551234", AppPreferences.getCallerNumber(activity));

        // A USSD code is dialled with its trailing '#' encoded.
        row(list, 2).performClick();
        call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*123%23", call.getData().toString());
    }

    @Test
    public void editModeDeletesAndUnstarsOtherwiseSideButtonOpensDetail() throws Exception {
        PhoneData.addContact("Alice", "5551234", true);
        PhoneData.addContact("Bob", "5559876", true);
        Lpaqiotreasq1 activity = open(null);
        ListView list = list(activity);
        TextView edit = activity.findViewById(R.id.Misedcall_favreit_texts);

        // Not editing: the side button opens the contact detail screen for that number.
        row(list, 1).findViewById(R.id.Recent_contect_deleter).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5559876", CollageApp.currentNumber);
        assertTrue(starred("Bob"));

        // Edit mode changes the label to "Done" and swaps the side drawable to the delete button.
        edit.performClick();
        assertEquals("Done", edit.getText().toString());
        assertEquals(R.drawable.buttondelete, sideImage(row(list, 0)));

        // In edit mode the side button unstars the contact in the provider, drops its row and
        // starts no activity.
        row(list, 0).findViewById(R.id.Recent_contect_deleter).performClick();
        assertFalse(starred("Alice"));
        assertTrue(starred("Bob"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", text(row(list, 0), R.id.Recent_caller_name));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Removing the last favourite leaves an empty list.
        row(list, 0).findViewById(R.id.Recent_contect_deleter).performClick();
        assertFalse(starred("Bob"));
        // Either a null adapter or an empty one is accepted.
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);

        edit.performClick();
        assertEquals("Edit", edit.getText().toString());
    }

    @Test
    public void addPicksContactFromContactsScreenAndStarsIt() throws Exception {
        PhoneData.addContact("Alice", "5551234", true);
        PhoneData.addContact("Zed", "5550000", false);
        Lpaqiotreasq1 favourites = open(null);
        assertEquals(1, list(favourites).getAdapter().getCount());

        // The add button starts ContactSearchActivity with CollageApp.pickingFavorite set, which
        // turns a tap in that screen into starring.
        favourites.findViewById(R.id.Added_fav_contect_list).performClick();
        Intent pick = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ContactSearchActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(CollageApp.pickingFavorite);

        ContactSearchActivity contacts = Robolectric.buildActivity(ContactSearchActivity.class, pick).setup().get();
        ListView contactList = contacts.findViewById(R.id.Contacts_list);
        // Alice sorts first, so Zed is row 1.
        View zed = row(contactList, 1).findViewById(R.id.text_view_names);
        assertEquals("Zed", ((TextView) zed).getText().toString());
        zed.performClick();

        // The tap stars Zed, toasts his name, clears the flag and starts the favourites screen
        // again.
        assertTrue(starred("Zed"));
        assertEquals("Zed name contact add successfully !!", ShadowToast.getTextOfLatestToast());
        assertFalse(CollageApp.pickingFavorite);
        Intent back = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Lpaqiotreasq1.class.getName(), back.getComponent().getClassName());

        // Reopening with the returned intent reloads from the provider, so Zed now appears after
        // Alice.
        ListView shown = list(open(back));
        assertEquals(2, shown.getAdapter().getCount());
        assertEquals("Zed", text(row(shown, 1), R.id.Recent_caller_name));
    }
}
