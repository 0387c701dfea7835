/*
 * Numeric dial-pad tab. onCreate records the screen size in CollageApp and AppPreferences, seeds
 * first-run settings, finds the keypad views and gives each one a pressed and an unpressed image.
 * It then attaches the key listeners and hides the add-contact and clear buttons until
 * showActionButtons reveals them. The permission helpers request READ_PHONE_STATE, READ_CONTACTS
 * and READ_SMS one at a time with request code 1, and onRequestPermissionsResult advances that
 * chain or shows a settings dialog. A result for request 123 opens Lpaqiotreasl1 once overlay and
 * phone permission are both held.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Lpaqiotreasx1 extends HomeActivity {

	private ImageView starButton;

	private ImageView callButton;
	private ImageView clearButton;
	private ImageView addContactButton;
	private ImageView hashButton;

	/**
	 * Slot i holds the view for key i, and setupListeners tags each slot with its index.
	 */
	private ImageView[] digitButtons;

	SharedPreferences preferences;
	TextView numberDisplay;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		overridePendingTransition(R.anim.animation_trans_left_in,
				R.anim.animation_trans_left_out);
		setContentView(R.layout.larteraiok1);

		// Store the screen size
		{

			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Stored outside the try, so the screen size is recorded even if the setup below
			// throws.
			CollageApp.screenWidth = size.x;
			CollageApp.screenHeight = size.y;

		}

		try {
		
			CollageApp.runGarbageCollection();
			selectTab(4);

			Display display =  getWindowManager().getDefaultDisplay();
			AppPreferences.setDisplayWidth(this, display.getWidth());
			AppPreferences.setDisplayHeight(this, display.getHeight());
			preferences = getSharedPreferences("setting", MODE_PRIVATE);

			// First run only: the test flag guards seeding offon to true, so later launches keep
			// whatever value offon holds by then.
			if (!preferences.getBoolean("test", false)) {
			
				SharedPreferences.Editor e = preferences.edit();
				e.putBoolean("offon", true);
				e.putBoolean("test", true);
				e.commit();
			}

			// Order matters: setupListeners and hideActionButtons use the fields that findViews
			// assigns. A failure in any of them silently skips the rest.
			findViews();
			setupListeners();
			hideActionButtons();

		} catch (Exception e) {
		}

	}

	/**
	 * Builds a selector drawable. The pressed state is added first because the empty state set
	 * matches every state; if it came first, it would shadow the pressed image.
	 */
	private void setPressStateImage(ImageView button, int pressImage,
			int unpressImage) {
		try {
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed },
					getResources().getDrawable(pressImage));
			states.addState(new int[] {},
					getResources().getDrawable(unpressImage));
			button.setImageDrawable(states);
		} catch (Exception e) {
		}
	}

	private void findViews() {
		try {
			numberDisplay = (TextView) findViewById(R.id.Numeric_scr_dailer_numbre);
			callButton = (ImageView) findViewById(R.id.Numeric_scr_infor_for_caller);
			clearButton = (ImageView) findViewById(R.id.Numeric_scr_celar_number);
			starButton = (ImageView) findViewById(R.id.Numeric_scr_stra);
			hashButton = (ImageView) findViewById(R.id.Numeric_scr_hash);
			addContactButton = (ImageView) findViewById(R.id.Numeric_scr_add_contexts);

			// The lookup order here makes the tag set in setupListeners equal the digit on each
			// key; for example, slot 7 gets the seven key and tag 7.
			digitButtons = new ImageView[10];
			digitButtons[0] = (ImageView) findViewById(R.id.Numeric_scr_zero);
			digitButtons[1] = (ImageView) findViewById(R.id.Numeric_scr_photoone);
			digitButtons[2] = (ImageView) findViewById(R.id.Numeric_scr_phototwo);
			digitButtons[3] = (ImageView) findViewById(R.id.Numeric_scr_three);
			digitButtons[4] = (ImageView) findViewById(R.id.Numeric_scr_four);
			digitButtons[5] = (ImageView) findViewById(R.id.Numeric_scr_imfifve);
			digitButtons[6] = (ImageView) findViewById(R.id.Numeric_scr_imgsix);
			digitButtons[7] = (ImageView) findViewById(R.id.Numeric_scr_imgseven);
			digitButtons[8] = (ImageView) findViewById(R.id.Numeric_scr_img_eights);
			digitButtons[9] = (ImageView) findViewById(R.id.Numeric_scr_nine);
		} catch (Exception e) {
		}
	}

	private void setupListeners() {
		try {
			setPressStateImage(digitButtons[0], R.drawable.press0,
					R.drawable.unpress0);
			setPressStateImage(digitButtons[1], R.drawable.press1,
					R.drawable.unpress1);
			setPressStateImage(digitButtons[2], R.drawable.press2,
					R.drawable.unpress2);
			setPressStateImage(digitButtons[3], R.drawable.press33,
					R.drawable.unpress3);
			setPressStateImage(digitButtons[4], R.drawable.press4,
					R.drawable.unpress4);
			setPressStateImage(digitButtons[5], R.drawable.press5,
					R.drawable.unpress5);
			setPressStateImage(digitButtons[6], R.drawable.press6,
					R.drawable.unpress6);
			setPressStateImage(digitButtons[7], R.drawable.press7,
					R.drawable.unpress7);
			setPressStateImage(digitButtons[8], R.drawable.press8,
					R.drawable.unpress8);
			setPressStateImage(digitButtons[9], R.drawable.press9,
					R.drawable.unpress9);
			setPressStateImage(clearButton, R.drawable.clerbtnnumber,
					R.drawable.clear);
			setPressStateImage(callButton, R.drawable.presscallersbtn,
					R.drawable.callbuttondiaeler);
			setPressStateImage(starButton, R.drawable.pressstar,
					R.drawable.unpressstar);
			setPressStateImage(hashButton, R.drawable.presshush,
					R.drawable.unpresshash);

			CollageApp.applyNameSecondFont(getApplicationContext(),
					numberDisplay);

			numberDisplay.addTextChangedListener(new NumberTextWatcher(this));

			numberDisplay.requestFocus();

			// Each digit button carries its digit as tag
			for (int i = 0; i < 10; i++) {
				// Digit keys get Integer tags, while star and hash get String tags and listeners
				// of their own.
				digitButtons[i].setTag(i);
				digitButtons[i].setOnClickListener(new DigitClickListener(this));
			}

			// Zero also has a long-press action of its own on top of its normal digit click.
			digitButtons[0].setLongClickable(true);

			digitButtons[0].setOnLongClickListener(new PlusLongClickListener(this));

			clearButton.setOnClickListener(new BackspaceClickListener(this));

			// The clear key has separate actions for a tap and a long press.
			clearButton.setOnLongClickListener(new ClearLongClickListener(this));
			callButton.setOnClickListener(new DialButtonListener(this));
			starButton.setTag("*");
			starButton.setOnClickListener(new DigitTagClickListener(this));
			hashButton.setTag("#");
			hashButton.setOnClickListener(new DigitClickListener2(this));

			addContactButton.setOnClickListener(new DialClickListener(this));
		} catch (Exception e) {
		}
	}

	/**
	 * Called at the end of onCreate. INVISIBLE keeps the buttons' space in the layout, so the
	 * keypad does not shift when showActionButtons reveals them.
	 */
	protected void hideActionButtons() {

		addContactButton.setVisibility(View.INVISIBLE);
		clearButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reverses hideActionButtons, making add-contact and clear visible again.
	 */
	protected void showActionButtons() {

		addContactButton.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_trans_right_in,
				R.anim.animation_trans_right_out);
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int req, int result, Intent data) {
		// Only request code 123 is handled. checkPhonePermission can itself launch a permission
		// request, and in that case Lpaqiotreasl1 is not opened on this pass.
		switch (req) {
		case 123:
			if (Settings.canDrawOverlays(this) && checkPhonePermission()) {
				Intent intent = new Intent(this, Lpaqiotreasl1.class);
				startActivity(intent);
			}
			break;
		}
	}

	private void showPermissionDialog2() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.larteraiom1);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touching outside the dialog does not close it; only its later and settings buttons act.
		dialog.setCanceledOnTouchOutside(false);
		Button laterBtn = (Button) dialog
				.findViewById(R.id.Permissin_daial_aftersometime);
		Button settingBtn = (Button) dialog
				.findViewById(R.id.Permissin_daial_donepermission);

		laterBtn.setOnClickListener(new DialogDismissListener2(this, dialog));

		settingBtn.setOnClickListener(new PermissionDoneListener(this, dialog));

		dialog.show();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only the first result is read. All three checks use request code 1, so requestCode does
		// not tell them apart. A cancelled request brings no result and changes nothing.
		if (grantResults.length == 0) {
			return;
		}
		// A denial of any of the three permissions shows the settings dialog, since the shared
		// request code does not say which one was refused.
		switch (grantResults[0]) {
		case PackageManager.PERMISSION_DENIED:
			showPermissionDialog2();
			break;
		case PackageManager.PERMISSION_GRANTED:
			// On a grant, the chain is walked again from the start. Each check that finds its
			// permission missing requests it and returns false, stopping the chain until the next
			// result arrives here. For example, with phone granted and contacts missing, contacts
			// is requested and SMS is not checked yet.
			if (checkPhonePermission()) {
				if (checkContactsPermission()) {
					checkSmsPermission();
				}
			}
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean checkPhonePermission() {

		// Below API 23 permissions are granted at install, so true is returned without checking.
		// Returning false means a request was just started and its answer arrives later in
		// onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_PHONE_STATE },
						1);
				return false;
			}
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean checkContactsPermission() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Same pattern as checkPhonePermission, for reading contacts.
			if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_CONTACTS },
						1);
				return false;
			}
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean checkSmsPermission() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Same pattern again, for reading SMS; it is the last step of the chain.
			if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_SMS }, 1);
				return false;
			}
		}
		return true;
	}
	}
