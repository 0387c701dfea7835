/*
 * Shows the photo options popup for a known contact and wires up its four touch targets. The
 * dialog is full-screen and transparent. Its panel is stored in the activity's popupLayout, which
 * the gallery, camera and background listeners animate down before delayed runnables dismiss the
 * dialog. A caller named Unknown gets a toast asking to add the contact first.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

class PhotoPopupClickListener implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    PhotoPopupClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }


    public void onClick(View v) {

        try {


            // The comparison ignores case, so any spelling of Unknown is refused.
            if (!activity.callerName
                    .equalsIgnoreCase("Unknown")) {

                final Dialog dialog = new Dialog(activity);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.larteraion1);

                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                // Clearing FLAG_DIM_BEHIND and using a transparent background leave the screen
                // behind visible around the panel.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));

                RelativeLayout layout = (RelativeLayout) dialog
                        .findViewById(R.id.Popup_call_style_reasl);

                // The panel is stored before refreshPopup runs and before any button can be
                // pressed, because the child listeners read popupLayout from the activity.
                activity.popupLayout = (LinearLayout) dialog
                        .findViewById(R.id.Popup_call_style_lins);

                activity.refreshPopup();

                Button galleryButton = (Button) dialog
                        .findViewById(R.id.Popup_call_style_gallery);
                Button cameraButton = (Button) dialog
                        .findViewById(R.id.Popup_call_style_camera);
                Button cancelButton = (Button) dialog
                        .findViewById(R.id.Popup_call_style_cancelsthis);

                dialog.show();

                // Listeners are attached after show. Each one gets this listener, which gives it
                // access to the activity, and the dialog to dismiss.
                layout.setOnClickListener(new PopupLayoutClickListener(this, dialog));
                galleryButton.setOnClickListener(new GalleryClickListener(this, dialog));
                cameraButton.setOnClickListener(new CameraClickListener(this, dialog));
                cancelButton.setOnClickListener(new PhotoDismissClickListener(this, dialog));
            } else {
                Toast.makeText(activity,
                        "Please add new contact first !!", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {

        }

    }

}
