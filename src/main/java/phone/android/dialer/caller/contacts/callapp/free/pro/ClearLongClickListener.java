/*
 * Long-press handler that empties the number display; returning false leaves the press unconsumed,
 * so the view's ordinary click can still follow.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class ClearLongClickListener implements View.OnLongClickListener {
    final Lpaqiotreasx1 activity;

    ClearLongClickListener(final Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    public boolean onLongClick(final View view) {
        this.activity.numberDisplay.setText("");
        return false;
    }
}
