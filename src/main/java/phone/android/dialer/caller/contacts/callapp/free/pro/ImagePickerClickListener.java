/*
 * Builds and shows a full-screen, transparent, undimmed dialog from larteraion1 that holds
 * gallery, camera and cancel buttons, and gives each a listener. It writes the dialog's inner
 * LinearLayout into the shared activity.popupLayout field before starting the entry animation, so
 * the animation and the later dismiss listeners act on this dialog's layout. Any exception aborts
 * the rest silently.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Opens the gallery/camera/cancel popup for PhotoEditorActivity.
 */
class ImagePickerClickListener implements View.OnClickListener {
	final PhotoEditorActivity activity;

	ImagePickerClickListener(final PhotoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		try {
			CollageApp.runGarbageCollection();

			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.larteraion1);
			final Window window = dialog.getWindow();

			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			// Clearing FLAG_DIM_BEHIND together with the transparent background lets the activity
			// stay visible around the popup instead of being greyed out.
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			final RelativeLayout FirstClick = (RelativeLayout) dialog
					.findViewById(R.id.Popup_call_style_reasl);
			// Assigned before animatePopupLayout is called, so the shared field points at this
			// dialog's layout rather than one left over from an earlier popup.
			activity.popupLayout = (LinearLayout) dialog
					.findViewById(R.id.Popup_call_style_lins);

			activity.animatePopupLayout();
			final Button gallery = (Button) dialog
					.findViewById(R.id.Popup_call_style_gallery);
			final Button camera = (Button) dialog
					.findViewById(R.id.Popup_call_style_camera);
			final Button cancel = (Button) dialog
					.findViewById(R.id.Popup_call_style_cancelsthis);

			CollageApp.applyNameOneFont(activity.getApplicationContext(), gallery);
			CollageApp.applyNameOneFont(activity.getApplicationContext(), camera);
			CollageApp.applyNameOneFont(activity.getApplicationContext(), cancel);

			dialog.show();

			// The outer RelativeLayout and the cancel button share the same kind of listener, so
			// tapping outside the button panel closes the popup the same way cancel does.
			FirstClick.setOnClickListener(new ButtonAnimDismissListener(this, dialog));

			gallery.setOnClickListener(new AnimatedDismissListener(this, dialog));

			camera.setOnClickListener(new PopupShowClickListener(this, dialog));
			cancel.setOnClickListener(new ButtonAnimDismissListener(this, dialog));
		} catch (Exception e) {
		}
	}
}
