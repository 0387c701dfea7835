/*
 * Lets the user edit the SMS text kept by AppPreferences and shows ads around it. onCreate sets up
 * an interstitial with AdClosedListener and starts loading it. It loads a banner only when
 * CollageApp reports a network and otherwise collapses it, then binds views, prefills the editor
 * and attaches the click listeners. showInterstitial shows a ready interstitial or starts another
 * load, and showInfoDialog builds a full-screen dialog sized from CollageApp.screenWidth. The
 * pause, resume and destroy callbacks pass on to the banner.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Lpaqiotreasd1 extends Activity {
	EditText smsEditor;
	Button sendButton;
	Button fullAdButton;
	TextView cancelView;
	Boolean adsEnabled = true;
	Animation buttonAnimation;
	private InterstitialAd interstitialAd;
	/**
	 * Looked up in both branches of onCreate, so it is set afterwards whether or not an ad was
	 * requested; the lifecycle methods still check it for null.
	 */
	private AdView bannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.animation_trans_left_in,
				R.anim.animation_trans_left_out);

		setContentView(R.layout.larteraiouy1);

		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// The listener is attached before the first loadInterstitial call, so it also receives the
		// events of that first load.
		interstitialAd.setAdListener(new AdClosedListener(this));

		loadInterstitial();

		if (CollageApp.isNetworkAvailable(getApplicationContext())) {

			bannerAd = (AdView) this.findViewById(R.id.mainLayout1);
			// Banner request that also serves test ads on the registered test device
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("YOUR_TEST_DEVICE_ID")
					.tagForChildDirectedTreatment(true).build();
			bannerAd.loadAd(adRequest);

		} else {

			bannerAd = (AdView) this.findViewById(R.id.mainLayout1);
			LayoutParams params = bannerAd.getLayoutParams();
			// The existing params object is changed in place in onCreate, before the first layout
			// pass, so the empty banner takes no height when it is first measured.
			params.height = 0;

		}

		CollageApp.runGarbageCollection();
		// bindViews must run before the try block below, which uses smsEditor, sendButton and
		// cancelView.
		bindViews();

		fullAdButton = (Button) this.findViewById(R.id.Wallpaper_full_adad);

		buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation);
		fullAdButton.startAnimation(buttonAnimation);
		fullAdButton.setOnClickListener(new ButtonClickListener(this));

		try {
			// The listeners below sit in the same try block, so an exception while prefilling the
			// text also leaves them unattached.
			smsEditor.setText(AppPreferences
					.getSmsText(getApplicationContext()));

			sendButton.setOnClickListener(new SaveMessageClickListener(this));
			cancelView.setOnClickListener(new BackClickListener(this));

		} catch (Exception e) {

		}

	}

	private void bindViews() {
		try {
			cancelView = (TextView) this.findViewById(R.id.Wallpaper_cancels);
			TextView editsms = (TextView) this
					.findViewById(R.id.Send_sms_edit_sms);
			TextView setdefulttext = (TextView) this
					.findViewById(R.id.Send_sms_dfult_text);
			smsEditor = (EditText) this.findViewById(R.id.Send_sms_edtior_sms);
			sendButton = (Button) this
					.findViewById(R.id.Send_sms_btn_sender_sms);

			CollageApp.applyNameOneFont(getApplicationContext(), cancelView);
			CollageApp.applyNameOneFont(getApplicationContext(), editsms);
			CollageApp.applyNameOneFont(getApplicationContext(),
					setdefulttext);
			CollageApp.applyNameOneFont(getApplicationContext(), smsEditor);

		} catch (Exception e) {

		}

	}

	/**
	 * When the ad is not ready this calls loadInterstitial, which sends a new request whenever
	 * isLoaded is false, including while an earlier load is still running.
	 */
	final void showInterstitial() {
		// Show the ad if it's ready, otherwise start loading one.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Expects interstitialAd to exist already, since it has no null check; onCreate constructs it
	 * before the first call. The request carries the same child-directed tag as the banner's.
	 */
	final void loadInterstitial() {
		if (!(interstitialAd.isLoaded())) {
			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			// Begin loading your interstitial.
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause and destroyed before super.onDestroy, but
		// resumed only after super.onResume.
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_trans_right_in,
				R.anim.animation_trans_right_out);
		this.finish();

	}

	public void showInfoDialog() {
		final Dialog dialog = new Dialog(Lpaqiotreasd1.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The full-screen theme plus a transparent window background leaves only the layout's own
		// drawing visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.loadxasdv1);
		dialog.setCancelable(true);
		dialog.show();
		// The views are looked up after show, which works because setContentView has already
		// inflated them.
		RelativeLayout maindial = (RelativeLayout) dialog
				.findViewById(R.id.shorrelatives);
		LinearLayout close = (LinearLayout) dialog
				.findViewById(R.id.mainsliderunshow);
		LinearLayout open = (LinearLayout) dialog
				.findViewById(R.id.libayoiters);
		Button installbtn = (Button) dialog.findViewById(R.id.installnames);
		// Multiplying before dividing keeps integer precision. A screen width of 1000 gives 900
		// here and 500 for the banner below; 15 gives 13.
		int prct = CollageApp.screenWidth * 90 / 100;
		maindial.getLayoutParams().height = prct;
		ImageView bannerImage = (ImageView) dialog.findViewById(R.id.banerimgviwr);
		ImageView iconImage = (ImageView) dialog.findViewById(R.id.imgviews);
		TextView txt =(TextView) dialog.findViewById(R.id.namtextnames);

		TextView description =(TextView) dialog.findViewById(R.id.descriptions);
		// The images and texts come from CollageApp's birthday fields, and the heights from
		// CollageApp.screenWidth, so these must be set before this dialog opens.
		bannerImage.setImageResource(CollageApp.birthdayBannerRes);
		iconImage.setImageResource(CollageApp.birthdayIconRes);
		txt.setText(CollageApp.birthdayTitle);
		description.setText(CollageApp.birthdayDescription);
		prct = CollageApp.screenWidth * 50 / 100;
		bannerImage.getLayoutParams().height = prct;
		// Each listener gets both this activity and the dialog it acts on.
		open.setOnClickListener(new DialogDismissListener(this, dialog));
		close.setOnClickListener(new DialogCancelListener(this, dialog));
		installbtn.setOnClickListener(new RateAppListener(this, dialog));

	}

}
