/*
 * Takes the search header from search mode back to title mode when clicked. The search icon and
 * title come back, while the input, hint and clear button are hidden and the soft keyboard is
 * closed.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CancelSearchClickListener implements View.OnClickListener {
    final ContactSearchActivity owner;

    CancelSearchClickListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.searchIcon.setVisibility(View.VISIBLE);
            owner.clearButton.setVisibility(View.GONE);
            owner.titleText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the back button's space in the layout.
            owner.backButton.setVisibility(View.INVISIBLE);
            owner.searchHint.setVisibility(View.GONE);
            owner.searchHint.setText("");
            owner.searchInput.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) owner.getSystemService("input_method");
            // Any exception is swallowed, so a missing view leaves the remaining steps undone.
            imm.hideSoftInputFromWindow(owner.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
