/*
 * Save button of a crop dialog on the Lpaqiotreasf1 screen. It closes the dialog and snapshots the
 * crop layout into owner.bitmapBuffer. When the snapshot succeeds, it replaces the image file
 * named by the owner's dcimAppDirectory and wallpaperFileName, raises the select-photo preference
 * flag and starts SetPhotoTask.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;

class SaveCropClickListener implements View.OnClickListener {
    final Lpaqiotreasf1 owner;
    private final Dialog dialog;
    private final RelativeLayout layout;

    SaveCropClickListener(Lpaqiotreasf1 owner, Dialog dialog, RelativeLayout layout) {
        this.owner = owner;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, so even a failed snapshot or task start leaves the user back on
        // the owner screen.
        dialog.dismiss();
        try {
            // A snapshot of the layout becomes the new photo source. A null snapshot leaves the
            // saved file and flags untouched.
            owner.bitmapBuffer = PhotoEditorActivity.getBitmapFromView(layout);
            if (owner.bitmapBuffer != null) {
                // The old file is deleted before the task writes its replacement.
                new File(owner.dcimAppDirectory, owner.wallpaperFileName).delete();
                // SetPhotoTask clears this flag again once the new image is shown.
                AppPreferences.setSelectPhotoEnabled(owner.getApplicationContext(), true);
                new SetPhotoTask(owner, 1).execute();
            }
        } catch (Exception e) {
        }
    }
}
