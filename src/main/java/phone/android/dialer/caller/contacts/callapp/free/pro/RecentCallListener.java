/*
 * Row click handler for the favorites list: it finds the row's number through the position tag set
 * by RecentsAdapter and starts a direct call, with the same USSD encoding, AppPreferences
 * bookkeeping and empty-number toast as the keypad's call button.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RecentCallListener implements View.OnClickListener {
    final RecentsAdapter adapter;

    RecentCallListener(final RecentsAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(final View v) {
        try {
            // The tag is the boxed row position, and Integer.hashCode returns the value itself, so
            // tag 3 gives index 3.
            CollageApp.currentIndex = v.getTag().hashCode();
            CollageApp.currentNumber = Lpaqiotreasq1.phoneNumbers.get(CollageApp.currentIndex);
            String phoneNumber = CollageApp.currentNumber;
            if (phoneNumber.startsWith("*") && phoneNumber.endsWith("#")) {
                // USSD code: the trailing '#' has to be URI-encoded
                phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                phoneNumber = phoneNumber.replace("#", Uri.encode("#")) + Uri.encode("#");
                CollageApp.currentNumber = phoneNumber;
                this.adapter.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + CollageApp.currentNumber)));
            } else if (!CollageApp.currentNumber.equals("")) {
                AppPreferences.setCallerNumber(this.adapter.activity, CollageApp.currentNumber);
                AppPreferences.adShown = true;
                AppPreferences.pendingValue = CollageApp.currentNumber;
                this.adapter.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + CollageApp.currentNumber)));
            } else {
                Toast.makeText(this.adapter.activity, "Please enter number first !", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
