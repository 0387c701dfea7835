/*
 * Click handler owned by Lpaqiotreasq1 that opens the contacts search in pick-a-favorite mode and
 * then asks its owner to show an interstitial ad.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class AddFavoriteClickListener implements View.OnClickListener {
    final Lpaqiotreasq1 owner;

    AddFavoriteClickListener(Lpaqiotreasq1 owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View v) {
        try {
            // Makes the next contact tap on the search screen star that contact and return to
            // favorites.
            CollageApp.pickingFavorite = true;

            Intent intent = new Intent(owner, ContactSearchActivity.class);
            // setFlags replaces every flag already on the intent, so CLEAR_TASK is the only one
            // set.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            owner.startActivity(intent);

            // The interstitial is requested only after the search screen has been started.
            owner.showInterstitialAd();
        } catch (Exception ex) {
        }
    }
}
