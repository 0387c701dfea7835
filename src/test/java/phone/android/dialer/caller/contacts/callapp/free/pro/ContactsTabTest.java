/*
 * Exercises ContactSearchActivity against contacts written through PhoneData: sorted listing, the
 * section index and fast-scroll bar, taps on rows, prefix search and the add button. setUp
 * installs the provider and seeds six contacts (one starred, Adam with two numbers), so every test
 * starts from the same list. The helpers read names from the adapter and lay the list out at a
 * fixed size so that touch coordinates can be computed. settle() drains the filter thread before
 * the main looper, so filter results are published before a test reads them.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The contacts tab and its search (ContactSearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    @Before
    public void setUp() throws Exception {
        PhoneData.install();
        // FavoritesTest sets this static flag, and with it true a tap on a contact stars it
        // instead of opening the detail screen, so it is cleared before each test.
        CollageApp.pickingFavorite = false;
        // The contacts are inserted out of alphabetical order, so the expected order in the tests
        // shows the activity's own sorting; "+Help" and "4Runner" cover names that do not start
        // with a letter.
        PhoneData.addContact("Zoe", "5550006", false);
        PhoneData.addContact("Mia", "5550004", true);
        long adam = PhoneData.addContact("Adam", "5550003", false);
        PhoneData.addContact("4Runner", "5550002", false);
        PhoneData.addContact("Max", "5550005", false);
        PhoneData.addContact("+Help", "5550001", false);
        // Adam now has two phone rows under one contact, and the listing test still expects his
        // name exactly once.
        addSecondNumber(adam, "5559999");
    }

    /**
     * Finds the raw contact behind contactId and attaches one more Phone data row to it, with a
     * type (data2) different from the mobile type that addContact uses.
     */
    private static void addSecondNumber(long contactId, String number) {
        long rawId;
        try (Cursor c = PhoneData.resolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"},
                "contact_id=?", new String[]{String.valueOf(contactId)}, null)) {
            // Assumes the contact has a raw contact; on an empty cursor getLong would throw.
            c.moveToFirst();
            rawId = c.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", rawId);
        values.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put("data1", number);
        values.put("data2", 3);
        PhoneData.resolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    private static ContactSearchActivity open() {
        return Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
    }

    private static Lpaqiotreasu1 list(ContactSearchActivity activity) {
        return activity.findViewById(R.id.Contacts_list);
    }

    /**
     * Reads names in adapter order through ContactInfo, so the result reflects the current filter
     * as well as the sort.
     */
    private static List<String> shown(ContactSearchActivity activity) {
        ListAdapter adapter = list(activity).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((ContactInfo) adapter.getItem(i)).getName());
        }
        return names;
    }

    /**
     * Used both for the list layout and for the index-bar arithmetic in the first test; the two
     * must agree or the touch lands on the wrong section.
     */
    private static final int HEIGHT = 560;

    /**
     * The fast-scroll bar needs real geometry before a touch can hit it, and the layout pass after
     * the touch applies the selection that the touch requested.
     */
    private static void layout(Lpaqiotreasu1 list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, HEIGHT);
    }

    /** The filter works on its own "Filter" thread and publishes on the main one. */
    private static void settle() {
        // Only live threads named "Filter" are idled, which skips loopers of threads that have
        // ended; idling the main looper first would find nothing to publish yet.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("Filter") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactsListedOnceSortedAndTapOpensDetail() throws Exception {
        // Added only here, so this test sees seven names while the others see six; it also
        // supplies a row that has no number.
        PhoneData.addContact("Nobody", "", false);
        ContactSearchActivity activity = open();
        Lpaqiotreasu1 list = list(activity);

        // Names led by a symbol or digit come before the letters, and Adam appears once even
        // though he has two numbers.
        assertEquals(List.of("+Help", "4Runner", "Adam", "Max", "Mia", "Nobody", "Zoe"), shown(activity));
        // Position 4 is Mia in the order above; tapping her name opens ContactDetailActivity and
        // leaves her number in CollageApp.currentNumber.
        TextView mia = FavoritesTest.row(list, 4).findViewById(R.id.text_view_names);
        assertEquals("Mia", mia.getText().toString());
        mia.performClick();
        assertEquals(ContactDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5550004", CollageApp.currentNumber);

        // Mia's row reused for a contact without a number no longer acts on Mia.
        View reused = activity.adapter.getView(4, null, list);
        activity.adapter.getView(5, reused, list).findViewById(R.id.text_view_names).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Touching "M" (section 13 of 27) on the index bar at the right edge selects the first M name.
        assertTrue(list.isFastScrollEnabled());
        layout(list);
        // Worked example at density 1: the sections share 560 - 40 = 520 px, so slice ≈ 19.26 and
        // y = 20 + 13.5 × 19.26 ≈ 280, the middle of section 13; x is 15 dp in from the right
        // edge.
        float dp = activity.getResources().getDisplayMetrics().density;
        float slice = (HEIGHT - 40 * dp) / 27;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 480 - 15 * dp,
                20 * dp + 13.5f * slice, 0));
        layout(list);
        // Max is the first M name, at position 3, matching getPositionForSection(13) in the next
        // test.
        assertEquals(3, list.getSelectedItemPosition());

        // A list without a section index leaves a touch on the bar to the list.
        Lpaqiotreasu1 bare = new Lpaqiotreasu1(activity);
        bare.setFastScrollEnabled(true);
        layout(bare);
        bare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 480 - 15 * dp,
                20 * dp + 13.5f * slice, 0));

        // The add button starts PhotoEditorActivity and finishes the contacts screen.
        activity.findViewById(R.id.Contacts_add_button).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Closing the add screen goes back to the contacts tab, which finished on the way there.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, add).setup().get();
        editor.findViewById(R.id.Addcontact_close).performClick();
        assertEquals(ContactSearchActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With the six seeded names (+Help, 4Runner, Adam, Max, Mia, Zoe), '#' resolves to 4Runner at
     * 1, so the digit-led name counts for '#' but "+Help" does not. A resolves to 2, M to 3 and Z
     * to 5; B has no match and returns 0.
     */
    @Test
    public void sectionLookupFindsFirstNameForHashAndLetters() {
        ContactsAdapter adapter = open().adapter;
        assertEquals("#", adapter.getSections()[0]);
        // 27 sections are '#' followed by A through Z.
        assertEquals(27, adapter.getSections().length);
        assertEquals(1, adapter.getPositionForSection(0));
        assertEquals(2, adapter.getPositionForSection(1));
        assertEquals(3, adapter.getPositionForSection(13));
        assertEquals(5, adapter.getPositionForSection(26));
        // A letter no name starts with falls back to the top.
        assertEquals(0, adapter.getPositionForSection(2));
    }

    @Test
    public void searchNarrowsByPrefixWidensOnDeleteAndCloses() {
        ContactSearchActivity activity = open();
        EditText input = activity.findViewById(R.id.Contacts_search_input);
        View clear = activity.findViewById(R.id.Contacts_clear_button);
        View title = activity.findViewById(R.id.Contacts_title_text);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The search icon shows the input, hides the title and raises the soft keyboard.
        activity.findViewById(R.id.Contacts_search_icon).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // The lowercase "m" matches both Max and Mia, and adding "I" narrows to Mia, so matching
        // ignores case.
        input.append("m");
        settle();
        assertEquals(List.of("Max", "Mia"), shown(activity));
        assertEquals(View.VISIBLE, clear.getVisibility());
        input.append("I");
        settle();
        assertEquals(List.of("Mia"), shown(activity));
        input.append("x");
        settle();
        assertEquals(List.of(), shown(activity));
        // Deleting "Ix" leaves "m" and both names return, so each filter pass starts from the full
        // list rather than from the narrowed result.
        input.getText().delete(1, 3);
        settle();
        assertEquals(List.of("Max", "Mia"), shown(activity));

        // Clear empties the text, hides itself and brings back all six contacts.
        clear.performClick();
        settle();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(6, shown(activity).size());

        // Cancel undoes what the search icon did, including hiding the keyboard.
        activity.findViewById(R.id.Contacts_cancel_text).performClick();
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertFalse(shadowOf(imm).isSoftInputVisible());

        activity.findViewById(R.id.Contacts_search_icon).performClick();
        // The back button closes the search the same way cancel does.
        activity.findViewById(R.id.Contacts_back_button).performClick();
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
