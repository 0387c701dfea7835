/*
 * Backspace handler for the dialer keypad: each click removes the last character from the
 * activity's number display, and a click on an empty display changes nothing.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
    final Lpaqiotreasx1 activity;

    BackspaceClickListener(final Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        final String text = this.activity.numberDisplay.getText().toString();
        if (text.length() >= 1) {
            final String value = text.substring(0, text.length() - 1);
            this.activity.numberDisplay.setText(value);
        }
    }
}
