/*
 * Shows or hides the activity's add-contact and clear keys from the field's length after every
 * edit, whatever caused the edit, so typing, pasting or setText all keep the keys in step.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the add-contact and clear keys while the number is empty and shows them once it has text.
 */
class NumberTextWatcher implements TextWatcher {
    final Lpaqiotreasx1 activity;

    NumberTextWatcher(Lpaqiotreasx1 activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text matters here, so the two earlier callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.hideActionButtons();
        } else {
            activity.showActionButtons();
        }
    }
}
