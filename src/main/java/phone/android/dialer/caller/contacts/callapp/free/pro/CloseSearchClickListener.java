/*
 * Leaves search mode when clicked. It restores the search icon and title, hides the input, hint
 * and clear button, and closes the soft keyboard.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CloseSearchClickListener implements View.OnClickListener {
    final ContactSearchActivity owner;

    CloseSearchClickListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.searchIcon.setVisibility(View.VISIBLE);
            owner.clearButton.setVisibility(View.GONE);
            owner.titleText.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the back button's space so the title does not shift.
            owner.backButton.setVisibility(View.INVISIBLE);
            owner.searchHint.setVisibility(View.GONE);
            owner.searchHint.setText("");
            owner.searchInput.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) owner.getSystemService("input_method");
            // The input's window token ties the hide request to the window whose keyboard is open.
            imm.hideSoftInputFromWindow(owner.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
