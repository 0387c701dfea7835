/*
 * Steps the SectionScrollOverlay fade: each message moves fadeAlpha a fifth of the way toward its
 * target, repaints the list and queues the next step 10 ms later.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.os.Handler;
import android.os.Message;

class OverlayHandler extends Handler {
    final SectionScrollOverlay overlay;

    OverlayHandler(final SectionScrollOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (this.overlay.state) {
            case SectionScrollOverlay.VISIBLE: {
                // Fade-in from 0 goes 0.2, 0.36, 0.488 and so on; past 0.9 it snaps to 1 and the
                // state becomes REVEALING, and the step queued below then lands in the default
                // branch, which ends the loop.
                this.overlay.fadeAlpha = (float) (this.overlay.fadeAlpha + (1.0f - this.overlay.fadeAlpha) * 0.2);
                if (this.overlay.fadeAlpha > 0.9) {
                    this.overlay.fadeAlpha = 1.0f;
                    this.overlay.setState(SectionScrollOverlay.REVEALING);
                }
                this.overlay.listView.invalidate();
                this.overlay.scheduleFade(10L);
                break;
            }
            case SectionScrollOverlay.HIDING: {
                // Fade-out loses a fifth per step, 1, 0.8, 0.64, and snaps to 0 once below 0.1.
                this.overlay.fadeAlpha = (float) (this.overlay.fadeAlpha - this.overlay.fadeAlpha * 0.2);
                if (this.overlay.fadeAlpha < 0.1) {
                    this.overlay.fadeAlpha = 0.0f;
                }
                this.overlay.listView.invalidate();
                this.overlay.scheduleFade(10L);
                break;
            }
            default:
                break;
        }
    }
}
