/*
 * Appends the tapped key's tag to the dialer display text; for example, display "12" and tag "3"
 * give "123". Errors such as a missing tag are swallowed.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class DigitClickListener2 implements View.OnClickListener {
    final Lpaqiotreasx1 activity;

    DigitClickListener2(Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.numberDisplay.setText(this.activity.numberDisplay.getText() + view.getTag().toString());
        } catch (Exception e) {
        }
    }
}
