// Stand-in for the ads SDK's AdListener: ads are not rebuilt here, so no ad ever loads or closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
