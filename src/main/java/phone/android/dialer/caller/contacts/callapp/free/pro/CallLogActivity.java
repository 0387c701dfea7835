/*
 * The recents screen fills its static lists through CallLogLoader and shows them with
 * CallLogAdapter; refreshList rebinds the adapter and restores scrollPosition. Deleting a number
 * goes straight to the system call log and then calls refreshList.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.os.Bundle;
import android.provider.CallLog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Recents screen, shown as tab 2: the missed calls that CallLogLoader reads, newest first.
 */
public class CallLogActivity extends HomeActivity {
	/**
	 * Parallel lists filled by CallLogLoader; one index is one row.
	 */
	public static ArrayList numbers, icons, times, names, durations;
	boolean editMode = false;
	TextView editButton;
	LinearLayout editContainer;
	ListView listView;
	/**
	 * Row index passed to setSelection in refreshList; it starts at 0.
	 */
	int scrollPosition;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		overridePendingTransition(R.anim.animation_trans_left_in,
				R.anim.animation_trans_left_out);
		setContentView(R.layout.larteraioc1);
		selectTab(2);

		editButton = (TextView) findViewById(R.id.Recent_edit_text);
		editContainer = (LinearLayout) findViewById(R.id.Recent_edit_container);
		listView = (ListView) findViewById(R.id.Recent_call_list);
		Button clearAll = (Button) findViewById(R.id.Recent_clear_all);
		TextView dialPad = (TextView) findViewById(R.id.Recent_dialpad_text);
		TextView title = (TextView) findViewById(R.id.Recent_title_text);

		CollageApp.applyNameOneFont(getApplicationContext(), editButton);
		CollageApp.applyNameOneFont(getApplicationContext(), dialPad);
		CollageApp.applyNameOneFont(getApplicationContext(), title);

		editButton.setOnClickListener(new EditToggleClickListener(this));
		clearAll.setOnClickListener(new ClearCallLogClickListener(this));
		dialPad.setOnClickListener(new OpenActivityClickListener(this));

		new CallLogLoader(this).execute();
	}

	// Shows the loaded lists and returns to the row that was at the top before
	void refreshList() {
		// A fresh adapter over numbers is built on every call, so the rows show the lists as they
		// are at that moment.
		listView.setAdapter(new CallLogAdapter(this, numbers, this));
		// setSelection comes after setAdapter, because a new adapter puts the list back at its
		// top.
		listView.setSelection(scrollPosition);
	}

	// Removes every call of this number from the call log, then shows the lists again
	void deleteCallsFor(String number) {
		// The selection matches the stored number string exactly; deleting "5551234" leaves calls
		// stored as "555-1234".
		getContentResolver().delete(CallLog.Calls.CONTENT_URI, "number=?", new String[] { number });
		refreshList();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The right-side pair reverses the left-side animation played in onCreate.
		overridePendingTransition(R.anim.animation_trans_right_in,
				R.anim.animation_trans_right_out);
		finish();
	}
}
