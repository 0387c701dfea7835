/*
 * Ad listener that calls handleAdClosed on the owning ContactSearchActivity when an ad is
 * dismissed. Every other AdListener callback keeps its default empty body.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import com.google.android.gms.ads.AdListener;

/**
 * Passes ad-close events on to the search activity's handleAdClosed.
 */
class SearchAdClosedListener extends AdListener {
    final ContactSearchActivity owner;

    SearchAdClosedListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.handleAdClosed();
    }
}
