/*
 * Saves the text in the owner's smsEditor as the default reply through AppPreferences and refuses
 * empty text with a toast. It then shows the owner's interstitial on the first save attempt made
 * while adsEnabled is true.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;
import android.widget.Toast;

class SaveMessageClickListener implements View.OnClickListener {
    final Lpaqiotreasd1 owner;

    SaveMessageClickListener(Lpaqiotreasd1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // Empty text is not stored, so the previous or built-in message stays in place. Text
            // made only of spaces counts as non-empty and is saved.
            if (owner.smsEditor.getText().toString().length() == 0) {
                Toast.makeText(owner.getApplicationContext(), "Please enter text first !!", Toast.LENGTH_SHORT).show();
            } else {
                AppPreferences.setSmsText(owner.getApplicationContext(), owner.smsEditor.getText().toString());
                Toast.makeText(owner.getApplicationContext(), "Set default message successfully !!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
        // This step runs whether or not the text was saved. Clearing adsEnabled before
        // showInterstitial limits the ad to one display until something sets the flag again.
        if (owner.adsEnabled) {
            owner.adsEnabled = false;
            owner.showInterstitial();
        }
    }
}
