package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
    final Lpaqiotreasx1 activity;

    BackspaceClickListener(final Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        final String SPACE_CHAR = this.activity.numberDisplay.getText().toString();
        // An empty display is left unchanged. Example: "123" becomes "12".
        if (SPACE_CHAR.length() >= 1) {
            final String value = SPACE_CHAR.substring(0, SPACE_CHAR.length() - 1);
            this.activity.numberDisplay.setText(value);
        }
    }
}
