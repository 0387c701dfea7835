/*
 * Settings screen: bindViews wires the two call-screen toggles, the links and the info button,
 * each listener receiving this activity. Turning a toggle on needs the draw-over-apps permission:
 * enableOverlay either applies it at once or sends the user to the system page, and
 * onActivityResult completes the step when the permission was granted. Both paths end in
 * switchOverlayToggleOn and startOverlayService. The interstitial is created and loaded in
 * onCreate, and showAd either shows it or starts another load.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import phone.android.dialer.caller.contacts.callapp.free.pro.screen.full.CallService;

/**
 * Settings screen, shown as tab 5: the incoming and outgoing call-screen toggles plus links to the
 * SMS text, wallpaper, rating and more-apps pages.
 */
public class Lpaqiotreasl1 extends HomeActivity {
	/**
	 * Request code of the overlay-permission settings screen.
	 */
	static final int OVERLAY_REQUEST = 123;

	/**
	 * The image swaps between onbutton and offbutton to mirror the stored incoming preference;
	 * outgoingToggle does the same for the outgoing one.
	 */
	ImageView incomingToggle;
	ImageView outgoingToggle;
	// Cleared by the toggle listeners after their first click.
	boolean firstFlag = true, secondFlag = true;
	/**
	 * Which toggle asked for the overlay permission: true incoming, false outgoing.
	 */
	boolean overlayIncoming;
	/**
	 * Created in onCreate before loadAd runs; loadAd uses it without a null check, so it must
	 * exist first.
	 */
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.larteraiol1);
		// Must run after setContentView, because selectTab looks up the tab images in this layout.
		selectTab(5);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// The listener is attached before the first load request.
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		loadAd();

		// Views are bound after the ad setup, so a failure inside bindViews does not stop the ad
		// from loading.
		bindViews();
	}

	private void bindViews() {
		// Any failure is swallowed, so a missing view leaves the rest of the screen unwired.
		try {
			incomingToggle = (ImageView) findViewById(R.id.Setting_incoming_toggle);
			outgoingToggle = (ImageView) findViewById(R.id.Setting_outgoing_toggle);
			TextView incomingText = (TextView) findViewById(R.id.Setting_incoming_text);
			TextView outgoingText = (TextView) findViewById(R.id.Setting_outgoing_text);
			TextView smsText = (TextView) findViewById(R.id.Setting_default_sms);
			TextView wallpaperText = (TextView) findViewById(R.id.Setting_wallpaper);
			TextView rateText = (TextView) findViewById(R.id.Setting_rate_us);
			TextView moreText = (TextView) findViewById(R.id.Setting_more_apps);
			Button infoButton = (Button) findViewById(R.id.Setting_info);

			// The toggle icons reflect the stored preferences at the time the screen opens.
			if (AppPreferences.isIncomingEnabled(getApplicationContext())) {
				incomingToggle.setImageResource(R.drawable.onbutton);
			} else {
				incomingToggle.setImageResource(R.drawable.offbutton);
			}
			if (AppPreferences.isOutgoingEnabled(getApplicationContext())) {
				outgoingToggle.setImageResource(R.drawable.onbutton);
			} else {
				outgoingToggle.setImageResource(R.drawable.offbutton);
			}

			incomingToggle.setOnClickListener(new FirstToggleClickListener(this));
			outgoingToggle.setOnClickListener(new SecondToggleClickListener(this));
			smsText.setOnClickListener(new OpenFirstActivityClickListener(this));
			wallpaperText.setOnClickListener(new OpenSecondActivityClickListener(this));
			rateText.setOnClickListener(new OpenAppPageClickListener(this));
			moreText.setOnClickListener(new OpenUrlClickListener(this));
			infoButton.setOnClickListener(new OpenClickListener(this));

			CollageApp.applyNameOneFont(getApplicationContext(), incomingText);
			CollageApp.applyNameOneFont(getApplicationContext(), outgoingText);
			CollageApp.applyNameOneFont(getApplicationContext(), smsText);
			CollageApp.applyNameOneFont(getApplicationContext(), wallpaperText);
			CollageApp.applyNameOneFont(getApplicationContext(), rateText);
			CollageApp.applyNameOneFont(getApplicationContext(), moreText);
		} catch (Exception e) {
		}
	}

	/**
	 * Asks for the draw-over-apps permission when it is missing; otherwise switches on the toggle
	 * named by overlayIncoming right away. Only called from API 23 on.
	 */
	@SuppressLint("NewApi")
	void enableOverlay() {
		// With the permission already granted, no settings page opens and the service starts at
		// once.
		if (Settings.canDrawOverlays(this)) {
			switchOverlayToggleOn();
			startOverlayService();
		} else {
			// The package URI opens this app's own entry on the overlay permission page; the
			// return lands in onActivityResult with OVERLAY_REQUEST.
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, OVERLAY_REQUEST);
		}
	}

	// Turns on the toggle that asked for the overlay, both its image and its preference.
	private void switchOverlayToggleOn() {
		// overlayIncoming must still hold the value set before enableOverlay, because this also
		// runs from onActivityResult after the settings page.
		if (overlayIncoming) {
			incomingToggle.setImageResource(R.drawable.onbutton);
			AppPreferences.setIncomingEnabled(getApplicationContext(), true);
		} else {
			outgoingToggle.setImageResource(R.drawable.onbutton);
			AppPreferences.setOutgoingEnabled(getApplicationContext(), true);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The settings screen gives no useful result code, so the permission itself is checked.
		if (requestCode == OVERLAY_REQUEST) {
			try {
				// When the user returns without granting, the toggle image and the preference stay
				// as they were.
				if (Settings.canDrawOverlays(this)) {
					switchOverlayToggleOn();
					startOverlayService();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Starts the service that listens for call broadcasts.
	 */
	void startOverlayService() {
		try {
			// A failed start is caught and ignored; the toggle and the preference stay on.
			startService(new Intent(this, CallService.class));
		} catch (Exception e) {
		}
	}

	/**
	 * When no ad is ready, this only starts a load, so the user sees nothing on that tap.
	 */
	final void showAd() {
		// Unlike loadAd, this checks for null before touching the ad.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadAd();
		}
	}

	final void loadAd() {
		// Send a new request only while no ad is loaded.
		if (!(interstitialAd.isLoaded())) {
			// Every request is tagged for child-directed treatment, as on the contacts search
			// screen.
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	public void showInfoDialog() {
		// A full-screen theme with a transparent window, so only the layout's own views are seen.
		final Dialog dialog = new Dialog(Lpaqiotreasl1.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.loadxasdv1);
		// A back press closes the dialog as well.
		dialog.setCancelable(true);
		// The views are looked up after show; the sizes set below change their layout params
		// afterwards.
		dialog.show();
		RelativeLayout maindial = (RelativeLayout) dialog
				.findViewById(R.id.shorrelatives);
		LinearLayout close = (LinearLayout) dialog
				.findViewById(R.id.mainsliderunshow);
		LinearLayout open = (LinearLayout) dialog
				.findViewById(R.id.libayoiters);
		Button installbtn = (Button) dialog.findViewById(R.id.installnames);
		// 90% of the screen width for the dialog, 50% for the banner image below.
		int prct = CollageApp.screenWidth * 90 / 100;
		// Worked case: with CollageApp.screenWidth at 1080, the main layout gets a height of 972
		// and the banner one of 540; both heights come from the width.
		maindial.getLayoutParams().height = prct;
		ImageView bannerImage = (ImageView) dialog.findViewById(R.id.banerimgviwr);
		ImageView iconImage = (ImageView) dialog.findViewById(R.id.imgviews);
		TextView txt = (TextView) dialog.findViewById(R.id.namtextnames);
		TextView description = (TextView) dialog.findViewById(R.id.descriptions);
		// Texts and images come from static CollageApp fields, so the dialog shows whatever they
		// hold when it opens.
		bannerImage.setImageResource(CollageApp.missYouBannerRes);
		iconImage.setImageResource(CollageApp.missYouIconRes);
		txt.setText(CollageApp.missYouTitle);
		description.setText(CollageApp.missYouDescription);
		prct = CollageApp.screenWidth * 50 / 100;
		bannerImage.getLayoutParams().height = prct;
		open.setOnClickListener(new DismissDialogClickListener(this, dialog));
		close.setOnClickListener(new CancelDialogClickListener(this, dialog));
		// Each of the three listeners receives the dialog together with this activity.
		installbtn.setOnClickListener(new RateAppClickListener(this, dialog));
	}

}
