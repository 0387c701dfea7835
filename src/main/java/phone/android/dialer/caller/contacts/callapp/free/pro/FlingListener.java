/*
 * Gesture callback that asks the owner's fast-scroll overlay to show on every fling, then returns
 * the base listener's result, false, so the fling is not reported as consumed.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final Lpaqiotreasu1 owner;

    FlingListener(final Lpaqiotreasu1 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        this.owner.fastScrollOverlay.show();
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
