/*
 * Blurs the owner's bitmapBuffer, saves the result and shows it as the wallpaper across the three
 * AsyncTask phases. onPreExecute shows a non-cancelable progress dialog on the UI thread.
 * doInBackground blurs and saves off the UI thread and stores the result in owner fields.
 * onPostExecute shows the blurred bitmap, dismisses the dialog and switches the wallpaper settings
 * on. Owner fields are the only channel between phases, so owner.bitmapBuffer must be set before
 * execute is called.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

public class SetPhotoTask extends AsyncTask<Void, Void, Void> {

	final Lpaqiotreasf1 owner;
	int mode;

	public SetPhotoTask(Lpaqiotreasf1 owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        owner.progressDialog = new ProgressDialog(owner);
        owner.progressDialog.setMessage("\tPlease Wait...");
        owner.progressDialog.setIndeterminate(true);
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
	}

	@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
	@Override
	protected Void doInBackground(Void... v) {

        // Runs off the UI thread. The result is kept in wallpaperBitmap for onPostExecute to
        // display, and saveBitmapToPng writes it under the name Phone_BG.
        owner.wallpaperBitmap = owner.blurBitmap(owner.bitmapBuffer, 25f);

        owner.wallpaperFileName = "Phone_BG";
        owner.saveBitmapToPng(owner.wallpaperFileName, 50, owner.wallpaperBitmap);

		return null;
	}

	@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// Any exception here is swallowed, which also skips the settings changes and the success
		// toast that follow it.
		try {
            owner.galleryImage.setImageBitmap(owner.wallpaperBitmap);

            if (owner.progressDialog != null || owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }

			// Clears the flag SaveCropClickListener set and marks the wallpaper as on.
			AppPreferences.setSelectPhotoEnabled(owner.getApplicationContext(), false);
			AppPreferences.setWallpaperEnabled(owner.getApplicationContext(), true);

            owner.toggleImage.setImageResource(R.drawable.onbutton);

			Toast.makeText(owner, "Set Photo Successfully !!", Toast.LENGTH_LONG).show();
		} catch (Exception ignored) {
		}
	}
}
