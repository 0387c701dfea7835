/*
 * Empties the search query and hides the clear button when clicked.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final ContactSearchActivity owner;

    ClearSearchClickListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // Setting the text fires SearchTextWatcher, which shows the hint and refilters with an
            // empty query.
            owner.searchInput.setText("");
            owner.clearButton.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
