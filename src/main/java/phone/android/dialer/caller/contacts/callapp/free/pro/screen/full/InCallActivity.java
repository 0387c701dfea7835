/*
 * Activity shown during a call. onCreate takes the number from the launch intent, or else the
 * stored caller number, and looks its name up in the contacts. It also registers FinishReceiver
 * for ACTION_FINISH and raises the static inCallActive flag. onDestroy lowers the flag and
 * unregisters the receiver. hangUp and endCall ask TelecomManager to end the call, and the screen
 * itself closes on the idle broadcast.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.widget.Button;
import android.widget.TextView;

import phone.android.dialer.caller.contacts.callapp.free.pro.AppPreferences;
import phone.android.dialer.caller.contacts.callapp.free.pro.CollageApp;
import phone.android.dialer.caller.contacts.callapp.free.pro.R;

/**
 * Call screen shown during a call: the contact name and number, a hang-up button and an end
 * button. CallEventReceiver's finish broadcast closes it when the call goes idle.
 */
public class InCallActivity extends Activity {

    /**
     * App-internal action sent when the call goes idle; FinishReceiver closes this screen on it.
     */
    public static final String ACTION_FINISH =
            "phone.android.dialer.caller.contacts.callapp.free.pro.action.FINISH_IN_CALL";

    /**
     * True while this screen exists, so DelayedLaunchTask does not open a second one.
     */
    static boolean inCallActive = false;

    Button hangupButton;
    Button endButton;
    TextView nameText, numberText;
    private FinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised before the layout is built, so DelayedLaunchTask sees the screen as present from
        // the start of onCreate.
        inCallActive = true;
        setContentView(R.layout.larteraioq1);

        // A failure in this block leaves later views unset, but the registration below still runs,
        // so onDestroy always has a receiver to unregister.
        try {
            nameText = (TextView) findViewById(R.id.Incall_name);
            numberText = (TextView) findViewById(R.id.Incall_number);
            hangupButton = (Button) findViewById(R.id.Incall_hangup);
            endButton = (Button) findViewById(R.id.Incall_end);

            hangupButton.setOnClickListener(new HangupButtonListener(this));
            endButton.setOnClickListener(new EndCallListener(this));

            // An outgoing launch carries the dialled number; an answered call has none and shows
            // the stored caller number.
            String number = getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            // An empty extra is treated like a missing one. A hidden caller was stored as "",
            // which lookupName turns into "Unknown".
            if (number == null || number.equals("")) {
                number = AppPreferences.getCallerNumber(getApplicationContext());
            }
            numberText.setText(number);
            nameText.setText(lookupName(number));

            // The same font helper styles both the name and the number.
            CollageApp.applyNameOneFont(getApplicationContext(), nameText);
            CollageApp.applyNameOneFont(getApplicationContext(), numberText);
        } catch (Exception e) {
        }

        finishReceiver = new FinishReceiver(this);
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    /**
     * Display name of the first contact with this number, or "Unknown" when none matches.
     */
    private String lookupName(String number) {
        // Returned unchanged when the number is empty, nothing matches or the query fails.
        String name = "Unknown";
        if (number == null || number.equals("")) {
            return name;
        }
        Cursor cursor = null;
        try {
            // PhoneLookup compares numbers loosely, so formatting differences can still match.
            // Uri.encode keeps characters such as '+' or '#' from breaking the path segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number));
            cursor = getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            // Column 0 is DISPLAY_NAME, the only one projected. A match with a null name keeps
            // "Unknown".
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            // The finally block closes the cursor on every path, including an exception from
            // moveToFirst or getString.
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    @Override
    protected void onDestroy() {
        inCallActive = false;
        // Pairs with the registration in onCreate; unregisterReceiver throws for a receiver that
        // was never registered.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    // Hang-up button: ends the call but keeps the screen until the idle broadcast closes it.
    void hangUp() {
        endCall();
    }

    /**
     * Ends the current call through TelecomManager. Without the permission, or before API 28,
     * nothing happens.
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    void endCall() {
        try {
            // The version check guards TelecomManager.endCall, which older platforms lack. A
            // denied permission surfaces as a SecurityException caught below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                telecomManager.endCall();
            }
        } catch (Exception e) {
        }
    }
}
