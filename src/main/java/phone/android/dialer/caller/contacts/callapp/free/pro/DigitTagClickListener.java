/*
 * Behaves like DigitClickListener: the clicked view's tag text is added to the end of the number
 * display, and any exception, such as a missing tag, leaves it unchanged.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class DigitTagClickListener implements View.OnClickListener {
    final Lpaqiotreasx1 activity;

    DigitTagClickListener(final Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        try {
            final String digit = view.getTag().toString();
            this.activity.numberDisplay.setText(this.activity.numberDisplay.getText() + digit);
        } catch (Exception e) {
        }
    }
}
