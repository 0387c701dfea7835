/*
 * Checks the SMS conversation screen, which takes its number from the static
 * CollageApp.currentNumber set before the activity is built. Messages seeded through PhoneData are
 * kept only when their address matches that number after both are trimmed the same way. They are
 * shown in order with formatted dates and a background chosen by message type. Sending hands the
 * number and text to SmsManager with sent and delivered PendingIntents, and the screen turns their
 * broadcasts into toasts. setUp clears the last recorded send, so an earlier test cannot make the
 * assertNull in emptyTextIsRefusedAndNothingSent pass.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The SMS thread screen Lpaqiotreasadd1. */
@RunWith(RobolectricTestRunner.class)
public class SmsThreadTest {
    /**
     * Two fixed timestamps 600 000 ms (ten minutes) apart, used for ordering and for the formatted
     * date text.
     */
    static final long T1 = 1_600_000_000_000L, T2 = 1_600_000_600_000L;

    @Before
    public void setUp() {
        PhoneData.install();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    private Lpaqiotreasadd1 open(String number) {
        // Must be set before the build, because the activity reads it during setup and, as the
        // trimming test shows, writes back the trimmed form.
        CollageApp.currentNumber = number;
        return Robolectric.buildActivity(Lpaqiotreasadd1.class).setup().get();
    }

    /** Bodies of the rows the list shows, in order. */
    private static List<String> bodies(Activity activity) {
        ListView list = activity.findViewById(R.id.Sms_Sender_smsoutgoing);
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // A list with no adapter reads as an empty thread rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row each time.
            View row = adapter.getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.Sms_row_body)).getText().toString());
        }
        return out;
    }

    @Test
    public void threadShowsOnlyThisNumbersMessages() {
        // A draft has no address yet.
        PhoneData.addSms(null, "draft", 3, T1);
        // Types 1 and 2 are the received and sent rows compared by background below; type 3 with a
        // null address is the draft that must be skipped.
        PhoneData.addSms("9876543210", "hello there", 1, T1);
        PhoneData.addSms("5551234567", "someone else", 1, T1);
        // The body must come back whole, semicolon included.
        PhoneData.addSms("9876543210", "reply; with semicolon", 2, T2);

        Lpaqiotreasadd1 activity = open("9876543210");

        assertEquals("9876543210", ((EditText) activity.findViewById(R.id.Sms_Sender_editor_number)).getText().toString());
        ListView list = activity.findViewById(R.id.Sms_Sender_smsoutgoing);
        // Only the two rows for this number are listed; the draft and the other number are left
        // out.
        assertEquals(2, list.getAdapter().getCount());
        View received = list.getAdapter().getView(0, null, list);
        View sent = list.getAdapter().getView(1, null, list);
        assertEquals("hello there", ((TextView) received.findViewById(R.id.Sms_row_body)).getText().toString());
        // Dates are compared with the default locale's date-time format, so the check holds in any
        // test locale.
        assertEquals(DateFormat.getDateTimeInstance().format(new Date(T1)),
                ((TextView) received.findViewById(R.id.Sms_row_date)).getText().toString());
        assertEquals("reply; with semicolon", ((TextView) sent.findViewById(R.id.Sms_row_body)).getText().toString());
        assertEquals(DateFormat.getDateTimeInstance().format(new Date(T2)),
                ((TextView) sent.findViewById(R.id.Sms_row_date)).getText().toString());
        // Received and sent rows are told apart by their type.
        assertEquals(Color.parseColor("#FFFFFF"), ((ColorDrawable) received.getBackground()).getColor());
        assertEquals(Color.parseColor("#C8E6C9"), ((ColorDrawable) sent.getBackground()).getColor());

        activity.findViewById(R.id.Sms_Sender_text_cancels).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void numberAndAddressesAreTrimmedTheSameWay() {
        // Observed trimming: a 13-character +91 number loses its first three characters, an
        // 11-digit number loses its leading 0, a 14-character number goes through both steps in
        // turn, and a 10-digit number is kept as is. So the first three all reduce to 9876543210.
        PhoneData.addSms("+919876543210", "13 characters", 1, T1);
        PhoneData.addSms("09876543210", "leading zero", 1, T1 + 1);
        PhoneData.addSms("+9109876543210", "both rules", 1, T1 + 2);
        PhoneData.addSms("0987654321", "ten digits keep their zero", 1, T1 + 3);

        Lpaqiotreasadd1 fromLong = open("+919876543210");
        assertEquals("9876543210", CollageApp.currentNumber);
        // All three stored forms match the trimmed number and come out in date order T1, T1+1,
        // T1+2; the 10-digit number with a leading zero does not match.
        assertEquals(List.of("13 characters", "leading zero", "both rules"), bodies(fromLong));

        Lpaqiotreasadd1 fromZero = open("09876543210");
        assertEquals("9876543210", CollageApp.currentNumber);
        assertEquals(List.of("13 characters", "leading zero", "both rules"), bodies(fromZero));

        open("+9109876543210");
        assertEquals("9876543210", CollageApp.currentNumber);

        Lpaqiotreasadd1 tenDigits = open("0987654321");
        assertEquals("0987654321", CollageApp.currentNumber);
        // The match also holds the other way: the 10-digit number sees only its own message.
        assertEquals(List.of("ten digits keep their zero"), bodies(tenDigits));
    }

    @Test
    public void sendPassesNumberAndTextToSmsManagerAndToastsOutcome() throws Exception {
        Lpaqiotreasadd1 activity = open("9876543210");
        EditText editor = activity.findViewById(R.id.Sms_Sender_editor_getting_megs);
        editor.setText("On my way");

        activity.findViewById(R.id.Sms_Sender_sms_senderas).performClick();

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9876543210", sent.getDestinationAddress());
        assertEquals("On my way", sent.getText());
        // The message editor is cleared once the text has been handed to SmsManager.
        assertEquals("", editor.getText().toString());

        // The receivers registered in onResume toast the outcome the broadcasts carry.
        Intent sentIntent = shadowOf(sent.getSentIntent()).getSavedIntent();
        Intent deliveredIntent = shadowOf(sent.getDeliveryIntent()).getSavedIntent();
        assertEquals("SMS_SENT", sentIntent.getAction());
        assertEquals("SMS_DELIVERED", deliveredIntent.getAction());
        // An ordered broadcast carries an initial result code that the receiver reads: RESULT_OK
        // yields "SMS sent", and a generic failure on the delivery intent yields "SMS not
        // delivered".
        activity.sendOrderedBroadcast(sentIntent, null, null, null, Activity.RESULT_OK, null, null);
        // Lets the receivers run on the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SMS sent", ShadowToast.getTextOfLatestToast());
        activity.sendOrderedBroadcast(deliveredIntent, null, null, null, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SMS not delivered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyTextIsRefusedAndNothingSent() {
        Lpaqiotreasadd1 activity = open("9876543210");

        activity.findViewById(R.id.Sms_Sender_sms_senderas).performClick();

        assertEquals("Please enter message first !", ShadowToast.getTextOfLatestToast());
        // The refusal happens before SmsManager, so nothing is recorded as sent.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }
}
