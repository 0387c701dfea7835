/*
 * Dials CollageApp.currentNumber from the contact detail screen. A number that starts with '*' and
 * ends with '#' is dialed as a code. Any other non-empty number is first recorded through
 * AppPreferences, and an empty one gets a toast. Exceptions, including a null number, are
 * swallowed.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class CallNumberClickListener implements View.OnClickListener {
    final ContactDetailActivity activity;

    CallNumberClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String number = CollageApp.currentNumber;
            // USSD codes need the trailing '#' encoded
            if (number.startsWith("*") && number.endsWith("#")) {
                // Drops the final '#' and appends its encoded form, so "*123#" becomes "*123%23".
                // The shared number keeps the encoded value.
                CollageApp.currentNumber = number.substring(0, number.length() - 1);
                // Any '#' left inside the code is encoded too, so "*1#2#" becomes "*1%232%23".
                CollageApp.currentNumber = new StringBuilder(CollageApp.currentNumber.replace("#", Uri.encode("#"))).append(Uri.encode("#")).toString();
                this.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + CollageApp.currentNumber)));
            } else if (!CollageApp.currentNumber.equals("")) {
                // Only this branch saves the number through AppPreferences and sets the static
                // adShown and pendingValue fields; the code branch above dials without them.
                AppPreferences.setCallerNumber(this.activity, CollageApp.currentNumber);
                AppPreferences.adShown = true;
                AppPreferences.pendingValue = CollageApp.currentNumber;
                this.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + CollageApp.currentNumber)));
            } else {
                Toast.makeText(this.activity, "Number is not available !", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
