/*
 * Listens for an ad being closed and then asks the Lpaqiotreasl1 activity to load another through
 * loadAd.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

    final Lpaqiotreasl1 activity;

    InterstitialAdListener(Lpaqiotreasl1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAd();
    }

}
