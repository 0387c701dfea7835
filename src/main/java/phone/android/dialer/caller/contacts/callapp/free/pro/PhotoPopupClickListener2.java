/*
 * Shows the photo source popup for a saved contact. A contact named "Unknown" gets a toast
 * instead. Otherwise a title-less, full-screen, transparent dialog is built and its inner layout
 * is stored on the activity's popupLayout field. The outside area and the gallery, camera and
 * cancel buttons each get a listener holding this dialog. Failures are swallowed.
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
import android.widget.Toast;

class PhotoPopupClickListener2 implements View.OnClickListener {
    final ContactDetailActivity activity;

    PhotoPopupClickListener2(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The check ignores case, so "unknown" is blocked as well.
            if (this.activity.callerName.equalsIgnoreCase("Unknown")) {
                Toast.makeText(this.activity, "Please add new contact first !!", Toast.LENGTH_SHORT).show();
                return;
            }
            Dialog dialog = new Dialog(this.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.larteraion1);
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Clearing FLAG_DIM_BEHIND and using a transparent background leave the screen behind
            // the popup visible and undimmed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.Popup_call_style_reasl);
            // Kept on the activity, so code outside this method can reach the popup's inner layout
            // after onClick returns.
            this.activity.popupLayout = (LinearLayout) dialog.findViewById(R.id.Popup_call_style_lins);
            this.activity.refreshPopup();
            Button galleryButton = (Button) dialog.findViewById(R.id.Popup_call_style_gallery);
            Button cameraButton = (Button) dialog.findViewById(R.id.Popup_call_style_camera);
            Button cancelButton = (Button) dialog.findViewById(R.id.Popup_call_style_cancelsthis);
            // Listeners are attached after show; taps are delivered on the UI thread only after
            // onClick returns, so no tap can arrive unhandled.
            dialog.show();
            // The transparent background area gets its own listener, separate from the cancel
            // button.
            relativeLayout.setOnClickListener(new PopupOutsideClickListener(this, dialog));
            galleryButton.setOnClickListener(new AnimatedDismissClickListener(this, dialog));
            cameraButton.setOnClickListener(new AnimatedCameraClickListener(this, dialog));
            cancelButton.setOnClickListener(new AnimatedClickListener(this, dialog));
        } catch (Exception e) {
        }
    }
}
