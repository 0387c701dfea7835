/*
 * Places a phone call to the number in the shared CollageApp.currentNumber when clicked from the
 * contact detail screen. A code that starts with '*' and ends with '#' is re-encoded and dialed
 * directly. Any other non-empty number is first recorded in AppPreferences and then dialed. An
 * empty number only shows a toast.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class CallClickListener implements android.view.View.OnClickListener {

    final ContactDetailActivity activity;

    CallClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {

        try {
            // If currentNumber is null, startsWith throws here and the catch ends the click with
            // neither a call nor a toast.
            String mainNumber = CollageApp.currentNumber;

            // USSD codes need the trailing '#' encoded
            if (mainNumber.startsWith("*") && mainNumber.endsWith("#")) {
                // For example, "*123#" becomes "*123%23", because a raw '#' in a tel: URI would
                // start a fragment and be dropped. currentNumber itself is overwritten.
                CollageApp.currentNumber = mainNumber.substring(0,
                        mainNumber.length() - 1);
                CollageApp.currentNumber = CollageApp.currentNumber.replace("#", Uri.encode("#")) + Uri.encode("#");
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + CollageApp.currentNumber));
                activity.startActivity(intent);

            } else {
                if (!CollageApp.currentNumber.equals("")) {

                    // The caller number and the static adShown and pendingValue fields are set
                    // only on this path, never for '*'...'#' codes.
                    AppPreferences.setCallerNumber(activity,
                            CollageApp.currentNumber);
                    AppPreferences.adShown = true;
                    AppPreferences.pendingValue = CollageApp.currentNumber;
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + CollageApp.currentNumber));
                    activity.startActivity(intent);


                } else {
                    Toast.makeText(activity, "Number is not available !",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {

        }
    }

}
