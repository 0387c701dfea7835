/*
 * Call button handler for the keypad screen: it reads the number display and starts a direct call,
 * URI-encoding USSD codes, recording ordinary numbers in AppPreferences first and showing a toast
 * when the display is empty.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DialButtonListener implements View.OnClickListener {
    final Lpaqiotreasx1 activity;

    DialButtonListener(final Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        // All three permission checks must return true; && stops at the first false one, and the
        // click then does nothing.
        if (this.activity.checkPhonePermission() && this.activity.checkContactsPermission() && this.activity.checkSmsPermission()) {
            // Exceptions anywhere below, for example from startActivity, are swallowed by the
            // empty catch with no message.
            try {
                final String value = this.activity.numberDisplay.getText().toString();
                String inputValue = this.activity.numberDisplay.getText().toString();
                // Example: "*#06#" becomes "*%2306%23". Every '#' is encoded, since a raw one
                // would start the URI fragment.
                if (inputValue.startsWith("*") && inputValue.endsWith("#")) {
                    // USSD code: the trailing '#' has to be URI-encoded
                    inputValue = inputValue.substring(0, inputValue.length() - 1);
                    String inputQuri = inputValue.replace("#", Uri.encode("#")) + Uri.encode("#");
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + inputQuri));
                    this.activity.startActivity(callIntent);
                } else if (!value.equals("")) {
                    // Only ordinary numbers are saved and flagged in AppPreferences before the
                    // call; the USSD branch skips this.
                    AppPreferences.setCallerNumber(this.activity, value);
                    AppPreferences.adShown = true;
                    AppPreferences.pendingValue = value;
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + value));
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(callIntent);
                } else {
                    Toast.makeText(this.activity, "Please enter number first !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }
}
