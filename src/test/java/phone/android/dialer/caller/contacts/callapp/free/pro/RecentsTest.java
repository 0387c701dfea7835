/*
 * Drives the recents screen under Robolectric against seeded phone data. Each test adds call-log
 * rows through PhoneData, opens CallLogActivity with open(), then taps rows, the edit toggle or
 * clear-all. It then checks list rows, started intents, toasts, and the call-log rows left in the
 * provider as counted by callsWhere. The helpers row, text and image read a rendered row back by
 * view id. setUp must run PhoneData.install before any activity is built, and the executor
 * override makes AsyncTask work finish inline.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The recents tab (CallLogActivity). */
@RunWith(RobolectricTestRunner.class)
public class RecentsTest {
    /**
     * Call-log type codes passed to addCall and matched by the type= filters in callsWhere; the
     * tests show only MISSED rows reach the list.
     */
    private static final int INCOMING = 1, OUTGOING = 2, MISSED = 3;
    /**
     * Millisecond units, so call dates are written as offsets back from now.
     */
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Before
    public void setUp() {
        PhoneData.install();
        // Runs AsyncTask work on the calling thread so loads started by the activity have finished
        // before idle() returns; tearDown resets it so the override does not reach other test
        // classes.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private static CallLogActivity open() {
        CallLogActivity activity = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        // Drains messages posted during setup so the list is filled before any row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(CallLogActivity activity, int i) {
        // Reuses the row lookup from FavoritesTest on the activity's list view.
        return FavoritesTest.row(activity.listView, i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        // getCreatedFromResId returns the drawable resource the image was built from, so icons
        // compare directly with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int callsWhere(String where) {
        // Counts matching rows straight from the provider, apart from what the list shows;
        // try-with-resources closes the cursor even if getCount throws.
        try (Cursor c = PhoneData.resolver().query(CallLog.Calls.CONTENT_URI, null, where, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void missedCallsListedNewestFirstAndTapCalls() {
        long now = System.currentTimeMillis();
        PhoneData.addCall("5551111", "Alice", MISSED, now - 2 * HOUR - 5 * MINUTE);
        // No cached name, so the row must fall back to Unknown; 90 000 ms ago truncates to 1 whole
        // minute, giving "1 minutes ago".
        PhoneData.addCall("5552222", null, MISSED, now - 90_000L);
        PhoneData.addCall("5553333", "Out", OUTGOING, now - 10_000L);
        PhoneData.addCall("5554444", "In", INCOMING, now - 20_000L);
        // Empty number and 3 days plus 1 hour old: listed last as "3 days ago", and tapping it
        // must not dial.
        PhoneData.addCall("", "Hidden", MISSED, now - 3 * DAY - HOUR);

        CallLogActivity activity = open();
        // Outgoing and incoming calls are left out; the three missed ones sort newest first: 90 s,
        // 2 h 5 min, 3 d 1 h.
        assertEquals(3, activity.listView.getAdapter().getCount());
        View unknown = row(activity, 0);
        assertEquals("Unknown", text(unknown, R.id.Recent_caller_name));
        assertEquals("5552222", text(unknown, R.id.Recent_caller_number));
        assertEquals("1 minutes ago", text(unknown, R.id.Recent_date_time_infos));
        assertEquals(R.drawable.phonemisscall, image(unknown, R.id.Recetnt_status_all));
        assertEquals(R.drawable.inforationbutton, image(unknown, R.id.Recent_contect_deleter));
        View alice = row(activity, 1);
        assertEquals("Alice", text(alice, R.id.Recent_caller_name));
        assertEquals("2 hours ago", text(alice, R.id.Recent_date_time_infos));
        assertEquals("3 days ago", text(row(activity, 2), R.id.Recent_date_time_infos));

        // A row with a number dials it directly: ACTION_CALL on a tel: URI built from the stored
        // number.
        row(activity, 1).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551111", call.getData().toString());

        // The empty-number row only toasts, and nothing is started.
        row(activity, 2).performClick();
        assertEquals("Number is not available !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The dialpad label switches screens and finishes this one rather than stacking it.
        activity.findViewById(R.id.Recent_dialpad_text).performClick();
        assertEquals(Lpaqiotreasx1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editModeDeletesThatNumbersCallsOtherwiseOpensDetail() {
        long now = System.currentTimeMillis();
        PhoneData.addCall("5551111", "Alice", MISSED, now - MINUTE);
        PhoneData.addCall("5551111", "Alice", OUTGOING, now - HOUR);
        PhoneData.addCall("5552222", "Bob", MISSED, now - 2 * HOUR);
        CallLogActivity activity = open();
        TextView edit = activity.findViewById(R.id.Recent_edit_text);
        View editBar = activity.findViewById(R.id.Recent_edit_container);

        // Outside edit mode the right-hand button opens ContactDetailActivity and publishes the
        // row's number through the static CollageApp.currentNumber. Row 1 is Bob because Alice's
        // missed call is newer.
        row(activity, 1).findViewById(R.id.Recent_contect_deleter).performClick();
        assertEquals(ContactDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5552222", CollageApp.currentNumber);

        // Edit mode relabels the toggle, shows the edit bar and swaps the row button to the delete
        // icon.
        edit.performClick();
        assertEquals("Done", edit.getText().toString());
        assertEquals(View.VISIBLE, editBar.getVisibility());
        assertEquals(R.drawable.buttondelete, image(row(activity, 0), R.id.Recent_contect_deleter));

        // In edit mode the same button deletes every call of that number, including Alice's
        // unlisted outgoing call, and reloads without opening any screen.
        row(activity, 0).findViewById(R.id.Recent_contect_deleter).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, callsWhere("number='5551111'"));
        assertEquals(1, callsWhere("number='5552222'"));
        assertEquals(1, activity.listView.getAdapter().getCount());
        assertEquals("Bob", text(row(activity, 0), R.id.Recent_caller_name));
        // The static names list is rebuilt to match the single remaining row.
        assertEquals(1, CallLogActivity.names.size());

        // Leaving edit mode restores the label, hides the bar and brings back the info icon.
        edit.performClick();
        assertEquals("Edit", edit.getText().toString());
        assertEquals(View.GONE, editBar.getVisibility());
        assertEquals(R.drawable.inforationbutton, image(row(activity, 0), R.id.Recent_contect_deleter));
    }

    @Test
    public void clearAllDeletesEveryMissedCallAndReloads() {
        long now = System.currentTimeMillis();
        PhoneData.addCall("5551111", "Alice", MISSED, now - MINUTE);
        PhoneData.addCall("5552222", "Bob", MISSED, now - HOUR);
        PhoneData.addCall("5553333", "Out", OUTGOING, now - HOUR);
        CallLogActivity activity = open();
        assertEquals(2, activity.listView.getAdapter().getCount());

        // Clear-all is tapped after edit mode is entered.
        activity.findViewById(R.id.Recent_edit_text).performClick();
        activity.findViewById(R.id.Recent_clear_all).performClick();
        // Lets the deletion and the reload it triggers run before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Only missed calls (type 3) are removed; the outgoing call survives.
        assertEquals(0, callsWhere("type=3"));
        assertEquals(1, callsWhere("type=2"));
        assertEquals(0, activity.listView.getAdapter().getCount());
    }

    /**
     * Each unit is truncated, not rounded: 5 999 ms gives 5 seconds and 119 999 ms gives 1 minute.
     * 2 h 59 min stays 2 hours, 29 days stays in days, 45 days reads as 1 month and 400 days as 1
     * year.
     */
    @Test
    public void timeFormatterUsesLargestWholeUnitAndFallsBackToZeroSeconds() {
        assertEquals("5 seconds ago", TimeFormatter.format(5_999L));
        assertEquals("1 minutes ago", TimeFormatter.format(119_999L));
        assertEquals("2 hours ago", TimeFormatter.format(2 * HOUR + 59 * MINUTE));
        assertEquals("29 days ago", TimeFormatter.format(29 * DAY));
        assertEquals("1 months ago", TimeFormatter.format(45 * DAY));
        assertEquals("1 years ago", TimeFormatter.format(400 * DAY));
        // Under one second, or a call dated in the future, no unit fits.
        assertEquals("0 second ago", TimeFormatter.format(999L));
        assertEquals("0 second ago", TimeFormatter.format(0L));
        assertEquals("0 second ago", TimeFormatter.format(-MINUTE));
    }
}
