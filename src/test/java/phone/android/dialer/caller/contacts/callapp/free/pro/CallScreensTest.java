/*
 * Robolectric tests cover the full-screen call flow: CallService, the IncomingCallView added to
 * the window manager while ringing, and InCallActivity. Phone-state and outgoing-call intents are
 * broadcast and the main looper is idled so they arrive at once, and the shown view is then found
 * among the window manager's views. Answering and hanging up go to a TelecomManager shadow that
 * counts the calls. Work the app does on new plain threads is waited for before started activities
 * are checked. Static flags and counters are reset before each test so nothing carries over from
 * an earlier one.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import phone.android.dialer.caller.contacts.callapp.free.pro.screen.full.CallService;
import phone.android.dialer.caller.contacts.callapp.free.pro.screen.full.InCallActivity;
import phone.android.dialer.caller.contacts.callapp.free.pro.screen.full.IncomingCallView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallScreensTest.RecordingTelecomManager.class)
public class CallScreensTest {

    /** Robolectric's TelecomManager shadow records neither call, so this one counts them. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecomManager extends ShadowTelecomManager {
        /**
         * The counters are static because Robolectric creates the shadow instances, and atomic
         * because they can be bumped on threads the app starts while the test thread reads them.
         * setUp zeroes them.
         */
        static final AtomicInteger accepted = new AtomicInteger(), ended = new AtomicInteger();

        @Implementation
        protected void acceptRingingCall() {
            accepted.incrementAndGet();
        }

        @Implementation
        @Override
        public boolean endCall() {
            ended.incrementAndGet();
            // The call is reported as ended.
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        PhoneData.install();
        RecordingTelecomManager.accepted.set(0);
        RecordingTelecomManager.ended.set(0);
        // This is cleared so a number left by an earlier test is not seen; one test sets it on
        // purpose.
        AppPreferences.pendingValue = null;
        String pkg = "phone.android.dialer.caller.contacts.callapp.free.pro.screen.full.";
        // These private statics are written through reflection and reset to false and null, so
        // values left by an earlier test's calls cannot change what the next ring or in-call
        // screen does.
        setStatic(Class.forName(pkg + "CallEventReceiver"), "inCall", false);
        setStatic(InCallActivity.class, "inCallActive", false);
        setStatic(Class.forName(pkg + "CallStateHelper"), "incomingView", null);
    }

    @Test
    public void ringingShowsSavedCallerNameAndPhotoOverOtherApps() throws Exception {
        long id = PhoneData.addContact("Alice Smith", "5550101", false);
        // A 7x5 photo lets the view's picture be recognised by its size.
        addPhoto(id, Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888));
        startService(true, false);
        ring("5550101");

        IncomingCallView view = shownView();
        // Being attached shows the view was added to the window manager, and the caller's number
        // is also stored in the preferences.
        assertTrue(view.isAttachedToWindow());
        assertEquals("5550101", AppPreferences.getCallerNumber(app));
        assertEquals("Alice Smith", text(view, R.id.Incoming_screen_textshow));
        assertEquals("5550101", text(view, R.id.Incoming_screen_number_text));
        Bitmap photo = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.Incoming_screen_photo_viewr))
                .getDrawable()).getBitmap();
        assertEquals(7, photo.getWidth());
        assertEquals(5, photo.getHeight());
    }

    @Test
    public void unknownOrHiddenCallerShowsUnknownOnChosenBackground() throws Exception {
        // Only the incoming switch is on.
        startService(true, false);
        AppPreferences.setWallpaperPosition(app, R.drawable.backgroundbg3);
        ring("5559999");
        IncomingCallView view = shownView();
        assertEquals("Unknown", text(view, R.id.Incoming_screen_textshow));
        assertEquals("5559999", text(view, R.id.Incoming_screen_number_text));
        // Without photo selection, the background is the chosen drawable resource.
        assertEquals(R.drawable.backgroundbg3,
                shadowOf(view.findViewById(R.id.Incoming_screen_linyers).getBackground()).getCreatedFromResId());
        // Going idle takes the first view away, so the next ring shows exactly one.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        // With photo selection on, the saved DCIM/<app name>/Phone_BG.png is the background.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name));
        // This passes whether the folder is made now or already existed.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Phone_BG.png"))) {
            Bitmap.createBitmap(11, 13, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppPreferences.setSelectPhotoEnabled(app, true);
        // A ring with no number is a hidden caller: it shows Unknown with an empty number line.
        ring(null);
        view = shownView();
        assertEquals("Unknown", text(view, R.id.Incoming_screen_textshow));
        assertEquals("", text(view, R.id.Incoming_screen_number_text));
        Bitmap background = ((BitmapDrawable) view.findViewById(R.id.Incoming_screen_linyers).getBackground()).getBitmap();
        // The 11x13 size identifies the saved file as the source of the background.
        assertEquals(11, background.getWidth());
        assertEquals(13, background.getHeight());
    }

    @Test
    public void offSwitchesShowNoCallScreen() throws Exception {
        startService(false, false);
        ring("5550101");
        // With incoming off, a ring adds no view.
        assertTrue(shownViews().isEmpty());

        // The outgoing call may be handled on a new thread, so those threads are awaited before
        // checking that nothing was started.
        Set<Thread> before = threads();
        outgoingCall("5550202");
        joinNewThreads(before);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void answerAcceptsRingingCallAndOpensInCallScreen() throws Exception {
        PhoneData.addContact("Alice Smith", "5550101", false);
        // An earlier dial left its number behind; the answered call still shows the caller.
        AppPreferences.pendingValue = "5550654";
        startService(true, false);
        ring("5550101");
        IncomingCallView view = shownView();

        Set<Thread> before = threads();
        view.findViewById(R.id.Incoming_screen_recive_call).performClick();
        // Accepting runs off the test thread, and waiting for it makes the count and the started
        // activity safe to check.
        joinNewThreads(before);
        assertEquals(1, RecordingTelecomManager.accepted.get());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InCallActivity.class.getName(), started.getComponent().getClassName());
        // The screen is built from the started intent and shows the ringing caller, not the stale
        // pendingValue.
        View screen = Robolectric.buildActivity(InCallActivity.class, started).setup().get().getWindow().getDecorView();
        assertEquals("5550101", text(screen, R.id.Incall_number));
        assertEquals("Alice Smith", text(screen, R.id.Incall_name));
    }

    @Test
    public void rejectRemovesViewAndStateChangesLetNextCallShowAgain() throws Exception {
        startService(true, false);
        ring("5550101");
        IncomingCallView view = shownView();
        view.findViewById(R.id.Incoming_screen_reject_call).performClick();
        // Idling runs any work the click posted before the view's removal is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isAttachedToWindow());
        assertTrue(shownViews().isEmpty());

        // A state change after ringing reaches the view's own receiver, which takes it away.
        ring("5550101");
        view = shownView();
        // OFFHOOK after ringing removes the view without a reject click, and IDLE then ends the
        // call.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertFalse(view.isAttachedToWindow());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        // Ring, idle, ring: every ring shows the view again.
        for (int i = 0; i < 2; i++) {
            ring("5550101");
            view = shownView();
            assertTrue(view.isAttachedToWindow());
            phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
            assertFalse(view.isAttachedToWindow());
            assertTrue(shownViews().isEmpty());
        }
    }

    @Test
    public void smsReplySendsDefaultTextToCaller() throws Exception {
        AppPreferences.setSmsText(app, "In a meeting");
        startService(true, false);
        ring("5550101");
        View view = shownView();
        // The shadow of the default SmsManager records the last text sent.
        SmsManager sms = SmsManager.getDefault();

        view.findViewById(R.id.Incoming_screen_sms_btn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Would You Like to Send SMS", text(ask.getWindow().getDecorView(), R.id.Sms_alert_textas));
        ask.findViewById(R.id.Sms_alert_no).performClick();
        assertFalse(ask.isShowing());
        // No closes the dialog and sends nothing.
        assertNull(shadowOf(sms).getLastSentTextMessageParams());

        view.findViewById(R.id.Incoming_screen_sms_btn).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.Sms_alert_yes).performClick();
        assertFalse(ask.isShowing());
        // Yes sends the text saved in the preferences to the ringing number.
        assertEquals("5550101", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("In a meeting", shadowOf(sms).getLastSentTextMessageParams().getText());
    }

    @Test
    public void outgoingCallOpensInCallScreenWithNumberOnce() throws Exception {
        PhoneData.addContact("Bob Jones", "5550202", false);
        // Only the outgoing switch is on.
        startService(false, true);
        Set<Thread> before = threads();
        outgoingCall("5550202");
        joinNewThreads(before);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InCallActivity.class.getName(), started.getComponent().getClassName());
        // The dialled number travels in EXTRA_PHONE_NUMBER, and the new screen shows it with the
        // contact's name.
        assertEquals("5550202", started.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        View screen = Robolectric.buildActivity(InCallActivity.class, started).setup().get().getWindow().getDecorView();
        assertEquals("5550202", text(screen, R.id.Incall_number));
        assertEquals("Bob Jones", text(screen, R.id.Incall_name));

        // While it is shown, another outgoing call opens no second one.
        before = threads();
        outgoingCall("5550303");
        joinNewThreads(before);
        // The first intent was already taken above, so null here means nothing new was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inCallButtonsEndCallAndIdleCloses() throws Exception {
        startService(false, true);
        InCallActivity inCall = Robolectric.buildActivity(InCallActivity.class).setup().get();
        View hangup = inCall.findViewById(R.id.Incall_hangup);
        // The first hang-up ends the call once and disables itself but leaves the screen open.
        // Incall_end then ends the call again and finishes the screen.
        hangup.performClick();
        assertEquals(1, RecordingTelecomManager.ended.get());
        assertFalse(hangup.isEnabled());
        assertFalse(inCall.isFinishing());
        inCall.findViewById(R.id.Incall_end).performClick();
        assertEquals(2, RecordingTelecomManager.ended.get());
        assertTrue(inCall.isFinishing());

        InCallActivity other = Robolectric.buildActivity(InCallActivity.class).setup().get();
        // An IDLE broadcast finishes a second screen whose buttons were never touched.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertTrue(other.isFinishing());
    }

    /**
     * The switches are written before the service is created, and every test here keeps that
     * order.
     */
    private void startService(boolean incoming, boolean outgoing) {
        AppPreferences.setIncomingEnabled(app, incoming);
        AppPreferences.setOutgoingEnabled(app, outgoing);
        Robolectric.buildService(CallService.class).create();
    }

    private void ring(String number) {
        // The number is null for a hidden caller.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    private void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state);
        // A null number leaves the extra out instead of storing a null string.
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        send(intent);
    }

    private void outgoingCall(String number) {
        send(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
    }

    /**
     * sendBroadcast only queues delivery on the main looper, so idling it runs the receivers
     * before this helper returns.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only IncomingCallView instances count; other windows are ignored.
     */
    private List<IncomingCallView> shownViews() {
        List<IncomingCallView> shown = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v instanceof IncomingCallView) shown.add((IncomingCallView) v);
        }
        return shown;
    }

    private IncomingCallView shownView() {
        List<IncomingCallView> shown = shownViews();
        // Exactly one view must be shown, so a duplicate view from a repeated ring fails the test.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Gives the contact a photo data row, as the phone's contacts app stores one. */
    private static void addPhoto(long contactId, Bitmap bitmap) {
        // PNG compression is lossless and ignores the quality of 100.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        // Data rows belong to raw contacts, so the contact's first raw contact id is looked up,
        // and the contact must already exist.
        try (Cursor c = PhoneData.resolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[]{"_id"}, "contact_id=" + contactId, null, null)) {
            c.moveToFirst();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, c.getLong(0));
        }
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, png.toByteArray());
        PhoneData.resolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    private static Set<Thread> threads() {
        // A copy is taken so threads started later do not show up in it.
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** Waits for the plain threads the app started (new Thread(runnable), named "Thread-N"). */
    private static void joinNewThreads(Set<Thread> before) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only new threads named Thread-N are joined, each for at most 5 seconds, so a stuck
            // thread cannot hang the test.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(5000);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        // This lets reflection write a private field, with a null target because the fields are
        // static.
        field.setAccessible(true);
        field.set(null, value);
    }
}
