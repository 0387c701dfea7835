/*
 * Static hand-off between the code that adds the incoming overlay and the code that ends it.
 * CallEventReceiver fills both fields in showIncomingView, and reset clears them, so the window
 * manager that added the view is the one that removes it.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.view.View;
import android.view.WindowManager;

/**
 * Holds the incoming-call view that CallEventReceiver put on screen, so whoever sees the call end
 * can take it off again.
 */
class CallStateHelper {

    static WindowManager windowManager;
    static View incomingView;

    /**
     * Removes the incoming view if one is shown and marks no call screen as up. Safe to call more
     * than once.
     */
    static void reset() {
        try {
            if (windowManager != null && incomingView != null) {
                windowManager.removeView(incomingView);
            }
        } catch (Exception e) {
        }
        incomingView = null;
        windowManager = null;
        CallEventReceiver.inCall = false;
    }
}
