/*
 * The contacts screen builds its list once in onCreate: loadContacts reads the phone rows, keeps
 * one per contact and sorts them, and the result goes into ContactsAdapter on the fast-scroll
 * list. The search header listeners and the add button are wired to this activity. An interstitial
 * starts loading as soon as the screen opens.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Contacts screen, shown as tab 3: every contact with a phone number, sorted by name, with a
 * section index and a search header.
 */
public class ContactSearchActivity extends HomeActivity {
	ContactsAdapter adapter;
	ImageView searchIcon, backButton, clearButton;
	TextView titleText, searchHint;
	EditText searchInput;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		overridePendingTransition(R.anim.animation_trans_left_in,
				R.anim.animation_trans_left_out);
		setContentView(R.layout.larteraioo1);
		selectTab(3);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new SearchAdClosedListener(this));
		// handleAdClosed is reused here to start the first load, since it only requests an ad when
		// none is ready.
		handleAdClosed();

		searchIcon = (ImageView) findViewById(R.id.Contacts_search_icon);
		backButton = (ImageView) findViewById(R.id.Contacts_back_button);
		clearButton = (ImageView) findViewById(R.id.Contacts_clear_button);
		titleText = (TextView) findViewById(R.id.Contacts_title_text);
		searchHint = (TextView) findViewById(R.id.Contacts_search_hint);
		searchInput = (EditText) findViewById(R.id.Contacts_search_input);
		TextView addButton = (TextView) findViewById(R.id.Contacts_add_button);
		CollageApp.applyNameOneFont(getApplicationContext(), titleText);
		CollageApp.applyNameOneFont(getApplicationContext(), addButton);

		searchIcon.setOnClickListener(new OpenSearchClickListener(this));
		backButton.setOnClickListener(new CloseSearchClickListener(this));
		findViewById(R.id.Contacts_cancel_text).setOnClickListener(new CancelSearchClickListener(this));
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		addButton.setOnClickListener(new AddContactButtonListener(this));

		// The contact query runs on the UI thread while the screen is being created.
		adapter = new ContactsAdapter(this, this, R.layout.larteraiop1, loadContacts());
		Lpaqiotreasu1 listView = (Lpaqiotreasu1) findViewById(R.id.Contacts_list);
		listView.setAdapter(adapter);
		// After the adapter, so the section overlay finds its index
		listView.setFastScrollEnabled(true);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	// Each contact with a phone number once, with its first number
	private ArrayList loadContacts() {
		ArrayList contacts = new ArrayList();
		HashSet<String> seen = new HashSet<String>();
		// Phone rows come one per number, so a contact with three numbers yields three rows;
		// "data1" is the number column of these rows.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { "contact_id", "display_name", "data1" }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// The id is recorded only for rows that have a name, so a nameless row does not
				// block a later named row of the same contact.
				if (cursor.getString(1) != null && seen.add(cursor.getString(0))) {
					ContactInfo contact = new ContactInfo();
					contact.setName(cursor.getString(1));
					contact.setNumber(cursor.getString(2));
					contacts.add(contact);
				}
			}
			cursor.close();
		}
		// Sorted after deduplication, so the comparator sees each contact once.
		Collections.sort(contacts, new ContactNameComparator(this));
		return contacts;
	}

	/**
	 * Lets the add-button listener close this screen.
	 */
	void finishScreen() {
		finish();
	}

	// Loads the next interstitial, so one is ready after the shown one closes
	void handleAdClosed() {
		// Skipping the request while an ad is loaded keeps a ready ad from being replaced.
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_trans_right_in,
				R.anim.animation_trans_right_out);
		finish();
	}
}
