/*
 * Ad listener owned by Lpaqiotreasq1 whose only job is to start loading a new interstitial after
 * the shown one closes.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import com.google.android.gms.ads.AdListener;

class FavoritesAdListener extends AdListener {
    final Lpaqiotreasq1 owner;

    FavoritesAdListener(Lpaqiotreasq1 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        // Loads the next interstitial as soon as the shown one closes.
        owner.loadInterstitialAd();
    }
}
