/*
 * Long-press handler that appends a plus sign to the number display and returns true, consuming
 * the press so no ordinary click follows.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class PlusLongClickListener implements View.OnLongClickListener {
    final Lpaqiotreasx1 activity;

    PlusLongClickListener(final Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    public boolean onLongClick(final View view) {
        this.activity.numberDisplay.setText(this.activity.numberDisplay.getText() + "+");
        return true;
    }
}
