/*
 * Favorites tab of a five-tab dialer screen. onCreate marks tab 1 selected, prepares an
 * interstitial ad, finds and styles the labels, attaches their listeners, and starts
 * ContactLoadTask to fill the static contact lists in the background. refreshFavorites then shows
 * contactNames through a RecentsAdapter, or detaches the adapter when the list is empty. Tapping
 * another tab starts that tab's activity and finishes this one.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Lpaqiotreasq1 extends HomeActivity implements View.OnClickListener {
	ListView contactListView;
	private ImageView favoriteTab2;
	private ImageView recentTab2;
	private ImageView contactsTab2;
	private ImageView numericTab2;
	private ImageView mailTab2;
	/**
	 * Tab number from 1 to 5 in the order favorite, recent, contacts, numeric, mail. onClick
	 * compares against it so that the active tab is not reopened.
	 */
	private int currentTab2 = 1;
	private TextView addedFavoritesText;
	TextView missedCallText;
	Boolean editMode = false;
	int scrollPosition;
	int clickCount = 0;
	int tapCount = 0;

	private InterstitialAd interstitialAd;
	/**
	 * Static lists shared across screens. refreshFavorites only reads contactNames.
	 */
	public static ArrayList<String> phoneNumbers;
	public static ArrayList<String> numberTypes;
	public static ArrayList<String> contactNames;
	public static ArrayList<String> labels;
	public static ArrayList<String> contactIds;
	public static ArrayList<Bitmap> photos;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		overridePendingTransition(R.anim.animation_trans_left_in,
				R.anim.animation_trans_left_out);
		setContentView(R.layout.larteraioi1);
		// Runs right after setContentView because it looks up the top-bar views in this layout;
		// called earlier, every lookup would return null.
		selectTab(1);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new FavoritesAdListener(this));
		// loadInterstitialAd reads interstitialAd directly, so the ad object and its unit id must
		// be set up on the lines above first.
		loadInterstitialAd();

		// The label fields are null until findViews runs, so the listener assignments below depend
		// on this call coming first.
		findViews();

		CollageApp.runGarbageCollection();
		missedCallText.setOnClickListener(new EditDoneClickListener(this));

		addedFavoritesText.setOnClickListener(new AddFavoriteClickListener(this));

		// Load the contact lists in the background
		new ContactLoadTask(this).execute();
	}

	
	// Find Views
	private void findViews() {
		try {
			contactListView = (ListView) findViewById(R.id.Contact_view_act_lists);
			missedCallText = (TextView) findViewById(R.id.Misedcall_favreit_texts);
			addedFavoritesText = (TextView) findViewById(R.id.Added_fav_contect_list);
			TextView favoriteText = (TextView) findViewById(R.id.Favrite_linas);

			CollageApp.applyNameOneFont(getApplicationContext(), missedCallText);
			CollageApp.applyNameOneFont(getApplicationContext(),
					addedFavoritesText);
			CollageApp.applyNameOneFont(getApplicationContext(), favoriteText);
		} catch (Exception e) {
		}
	}

	// Fill the list with the loaded contacts
	public void refreshFavorites() {

		try {
			// If contactNames is still null, size() throws and the catch leaves the list as it
			// was.
			if (Lpaqiotreasq1.contactNames.size() > 0) {
				RecentsAdapter adapter = new RecentsAdapter(this,
						Lpaqiotreasq1.contactNames, this);
				contactListView.setAdapter(adapter);
				contactListView.invalidate();
			} else {
				// An empty list detaches the adapter, so no rows from an earlier fill stay on
				// screen.
				contactListView.setAdapter(null);
			}

		} catch (Exception e) {
		}

	}

	
	// Click On Tabs Favorite, Recent, Contact, Numeric, Mail
	@Override
	public void onClick(View view) {

		// The favorites tab is this screen, so tapping it does nothing.
		if (view == favoriteTab2) {
		}

		else if (view == recentTab2) {
			// Each branch skips its tab when it is already current. Otherwise it starts the
			// matching screen and finishes this activity, so back does not return here.
			if (currentTab2 != 2) {
				startActivity(new Intent(Lpaqiotreasq1.this,
						CallLogActivity.class));
				finish();
			}
		} else if (view == contactsTab2) {
			if (currentTab2 != 3) {

				startActivity(new Intent(Lpaqiotreasq1.this,
						ContactSearchActivity.class));
				finish();
			}
		} else if (view == numericTab2) {
			if (currentTab2 != 4) {
				startActivity(new Intent(Lpaqiotreasq1.this,
						Lpaqiotreasx1.class));
				finish();
			}
		} else if (view == mailTab2) {
			if (currentTab2 != 5) {
				startActivity(new Intent(Lpaqiotreasq1.this,
						Lpaqiotreasl1.class));
				finish();
			}
		}
	}

	// Select Tab
	@Override
	public void selectTab(int tabSerial) {
		try {
			// Looks up the five tab views again and rebinds this activity as their listener on
			// every call. Only the chosen tab gets setSelected(true); the others keep their state,
			// and a number outside 1 to 5 selects none.
			currentTab2 = tabSerial;

			favoriteTab2 = (ImageView) Lpaqiotreasq1.this
					.findViewById(R.id.Topbar_favritelist);
			recentTab2 = (ImageView) Lpaqiotreasq1.this
					.findViewById(R.id.Topbar_recent_list);
			contactsTab2 = (ImageView) Lpaqiotreasq1.this
					.findViewById(R.id.Topbar_contacts);
			numericTab2 = (ImageView) Lpaqiotreasq1.this
					.findViewById(R.id.Topbar_numeric);
			mailTab2 = (ImageView) Lpaqiotreasq1.this
					.findViewById(R.id.Topbar_mail);
			favoriteTab2.setOnClickListener(this);
			recentTab2.setOnClickListener(this);
			contactsTab2.setOnClickListener(this);
			numericTab2.setOnClickListener(this);
			mailTab2.setOnClickListener(this);
			switch (tabSerial) {
			case 1:
				favoriteTab2.setSelected(true);
				break;
			case 2:
				recentTab2.setSelected(true);
				break;
			case 3:
				contactsTab2.setSelected(true);
				break;
			case 4:
				numericTab2.setSelected(true);
				break;
			case 5:
				mailTab2.setSelected(true);
				break;
			}
		} catch (Exception e) {
		}

	}

	// Interstitial Ad
	final void showInterstitialAd() {

		// Shows the ad only once it has loaded. Otherwise it starts another load, so a later call
		// can succeed.
		if (interstitialAd != null && interstitialAd.isLoaded()) {

			interstitialAd.show();
		} else {
			loadInterstitialAd();
		}
	}

	// Interstitial Ad
	final void loadInterstitialAd() {

		// Skips the request while an ad is already loaded, which avoids replacing an ad that has
		// not been shown yet.
		if (!(interstitialAd.isLoaded())) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);

		}

	}

	
	@Override
	public void onBackPressed() {
		// The right-side transition mirrors the left-in/left-out slide that onCreate uses on
		// entry.
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_trans_right_in,
				R.anim.animation_trans_right_out);
		finish();
	}
}
