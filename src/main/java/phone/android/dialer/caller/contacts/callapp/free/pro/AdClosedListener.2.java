package phone.android.dialer.caller.contacts.callapp.free.pro;

import com.google.android.gms.ads.AdListener;

/**
 * Passes ad-close events on to the search activity's handleAdClosed.
 */
class AdClosedListener extends AdListener {
    final ContactSearchActivity owner;

    AdClosedListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.handleAdClosed();
    }
}
