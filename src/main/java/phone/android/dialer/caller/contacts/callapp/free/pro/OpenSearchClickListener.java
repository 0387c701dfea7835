/*
 * Switches the search header into search mode when clicked. It hides the search icon and title,
 * shows the back button, hint and input, clears the old query and opens the soft keyboard.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class OpenSearchClickListener implements View.OnClickListener {
    final ContactSearchActivity owner;

    OpenSearchClickListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.searchIcon.setVisibility(View.GONE);
            owner.titleText.setVisibility(View.GONE);
            owner.backButton.setVisibility(View.VISIBLE);
            owner.searchHint.setVisibility(View.VISIBLE);
            owner.searchInput.setVisibility(View.VISIBLE);
            owner.searchInput.requestFocus();
            // Clearing the text fires SearchTextWatcher, which refilters with an empty query. The
            // clear button is then hidden to match the empty input.
            owner.searchInput.setText("");
            owner.clearButton.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) owner.getSystemService("input_method");
            // Focus was requested first, so the keyboard attaches to the input.
            imm.showSoftInput(owner.searchInput, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }
    }
}
