/*
 * Lists every SMS in the device's message store whose address, once trimmed the same way, equals
 * the current number. onCreate binds the views and trims CollageApp.currentNumber in place. It
 * then passes that number to loadSmsForNumber, which reads the whole SMS provider, trims each
 * address by the same rules and gives the matches to a ListItemAdapter. onResume registers
 * receivers for the SMS_SENT and SMS_DELIVERED broadcasts once, and onDestroy unregisters
 * whichever are set. Entry, resume and destroy play the left slide animation, and back plays the
 * right one.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the stored SMS history for one number, taken from CollageApp.currentNumber and trimmed in
 * onCreate before use.
 */
public class Lpaqiotreasadd1 extends Activity {
	/**
	 * Rows for the list, each a string of the form name;date;body;type built in loadSmsForNumber;
	 * the list is replaced, not appended to, on every load.
	 */
	ArrayList messages = new ArrayList();
	EditText messageEditor;
	EditText numberEditor;
	TextView senderView;
	ListView smsList;
	TextView cancelView;
	public static String lastNumber;
	ListItemAdapter adapter;
	SharedPreferences preferences;
	/**
	 * Set in onResume together with deliveredReceiver, so a non-null value marks both as
	 * registered, which onResume and onDestroy rely on.
	 */
	BroadcastReceiver sentReceiver;
	BroadcastReceiver deliveredReceiver;
	static Boolean initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.animation_trans_left_in,
				R.anim.animation_trans_left_out);

		setContentView(R.layout.larteraiow1);

		CollageApp.runGarbageCollection();

		try {
			bindViews();

			cancelView.setOnClickListener(new BackClickListener(this));

			// Drop a country prefix from long numbers
			if (CollageApp.currentNumber.length() >= 13) {
				// The cut keeps all but the first 3 characters: a 13-character number becomes 10
				// characters, and a 14-character one becomes 11 and may then lose a leading zero
				// below. This writes back to the shared CollageApp.currentNumber, so later readers
				// see the trimmed form.
				CollageApp.currentNumber = CollageApp.currentNumber.substring(3,

				CollageApp.currentNumber.length());

			}

			// Drop a leading trunk zero
			if (CollageApp.currentNumber.length() > 10
					&& CollageApp.currentNumber.startsWith("0")) {
				// Only numbers still longer than 10 characters lose the zero, so an 11-character
				// 01234567890 becomes 1234567890, while a 10-character number starting with 0 is
				// kept as it is.
				CollageApp.currentNumber = CollageApp.currentNumber.substring(1,

				CollageApp.currentNumber.length());

			}

			senderView.setOnClickListener(new SenderClickListener(this));
			// Runs after the trimming, so loadSmsForNumber compares against the trimmed number.
			loadSmsForNumber(CollageApp.currentNumber);

		} catch (Exception e) {

		}

	}

	private void bindViews() {
		try {
			numberEditor = (EditText) this
					.findViewById(R.id.Sms_Sender_editor_number);
			cancelView = (TextView) this
					.findViewById(R.id.Sms_Sender_text_cancels);
			smsList = (ListView) this.findViewById(R.id.Sms_Sender_smsoutgoing);
			messageEditor = (EditText) this
					.findViewById(R.id.Sms_Sender_editor_getting_megs);
			senderView = (TextView) this
					.findViewById(R.id.Sms_Sender_sms_senderas);
			TextView settext = (TextView) this
					.findViewById(R.id.Sms_Sender_textsms);
			TextView textsender = (TextView) this
					.findViewById(R.id.Sms_Sender_text_to_sender);

			CollageApp.applyNameOneFont(getApplicationContext(), numberEditor);
			CollageApp.applyNameOneFont(getApplicationContext(), cancelView);
			CollageApp.applyNameOneFont(getApplicationContext(), messageEditor);
			CollageApp.applyNameOneFont(getApplicationContext(), senderView);
			CollageApp.applyNameOneFont(getApplicationContext(), settext);
			CollageApp.applyNameOneFont(getApplicationContext(), textsender);
			numberEditor.setText(CollageApp.currentNumber);

		} catch (Exception e) {

		}

	}

	/**
	 * Builds the list for a number that is already trimmed. The query passes no selection, so
	 * every stored message is read and filtered here, and rows keep the order the provider
	 * returns.
	 */
	final void loadSmsForNumber(String number) {
		try {
			messages = new ArrayList();
			messages.clear();

			Uri uri = Uri.parse("content://sms/");
			ContentResolver contentResolver = this.getContentResolver();
			Cursor cursor = contentResolver.query(uri, new String[] { "_id",
					"thread_id", "address", "person", "date", "body", "type" },
					null, null, null);
			String[] columns = new String[] { "address", "person", "date",
					"body", "type" };

			if (cursor.getCount() > 0) {
				Integer.toString(cursor.getCount());

			}

			while (cursor.moveToNext()) {
				String curNum = cursor.getString(cursor.getColumnIndex(columns[0]));
				// A message without an address, such as a draft, belongs to no number.
				if (curNum == null) {
					continue;
				}

				// Same two trimming rules as onCreate; they must stay identical, or stored
				// addresses would stop matching the trimmed current number.
				if (curNum.length() >= 13) {
					curNum = curNum.substring(3, curNum.length());

				}

				if (curNum.length() > 10 && curNum.startsWith("0")) {
					curNum = curNum.substring(1, curNum.length());

				}

				// contentEquals needs an exact, case-sensitive match, so any spaces or dashes left
				// in a stored address stop it from matching.
				if (curNum.contentEquals(number)) {
					String name = cursor.getString(cursor.getColumnIndex(columns[1]));
					String date = cursor.getString(cursor.getColumnIndex(columns[2]));
					String body = cursor.getString(cursor.getColumnIndex(columns[3]));
					String type = cursor.getString(cursor.getColumnIndex(columns[4]));
					// String.valueOf turns a null person into the text null, and string
					// concatenation also prints a null date, body or type as null.
					String message = String.valueOf(name) + ";" + date + ";"
							+ body + ";" + type;
					messages.add(message);

				}

			}
			cursor.close();

			// A new adapter is created on each call, so a reload replaces the list contents rather
			// than adding to them.
			adapter = new ListItemAdapter(this, R.layout.larteraiov1, messages);
			smsList.setAdapter(adapter);

		} catch (Exception e) {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		overridePendingTransition(R.anim.animation_trans_left_in,
				R.anim.animation_trans_left_out);

		// Each receiver is unregistered only if onResume created it.
		if (sentReceiver != null) {
			unregisterReceiver(sentReceiver);

		}

		if (deliveredReceiver != null) {
			unregisterReceiver(deliveredReceiver);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.animation_trans_left_in,
				R.anim.animation_trans_left_out);

		// The receivers are registered on the first resume only, and onDestroy unregisters them.
		if (sentReceiver != null) {
			return;
		}
		sentReceiver = new SentReceiver(this);
		deliveredReceiver = new DeliveredReceiver(this);

		registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));
		registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_trans_right_in,
				R.anim.animation_trans_right_out);
		this.finish();

	}

}
