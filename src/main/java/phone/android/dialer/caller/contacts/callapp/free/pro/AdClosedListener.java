/*
 * Ad listener that, each time the ad is closed, asks the owning Lpaqiotreasd1 to load an
 * interstitial through loadInterstitial.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final Lpaqiotreasd1 owner;

    AdClosedListener(Lpaqiotreasd1 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.loadInterstitial();
    }
}
