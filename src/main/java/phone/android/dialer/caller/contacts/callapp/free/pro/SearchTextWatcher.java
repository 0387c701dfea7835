/*
 * Drives live search. Each text change toggles the hint and clear button, then runs the adapter's
 * filter on the new query.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ContactSearchActivity owner;

    SearchTextWatcher(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String query = s.toString();

            // An empty query shows the hint and hides the clear button, and any text does the
            // reverse.
            if (query.length() == 0) {
                owner.searchHint.setVisibility(View.VISIBLE);
                owner.clearButton.setVisibility(View.GONE);
            } else {
                owner.searchHint.setVisibility(View.GONE);
                owner.clearButton.setVisibility(View.VISIBLE);
            }

            // Text got shorter: filter again from the full list
            if (count < before) {
                // Example: deleting one character gives before=1 and count=0, so items is reset
                // before filtering.
                owner.adapter.resetItems();
            }

            // Filtering runs asynchronously. An empty string makes ContactFilter return the full
            // list.
            owner.adapter.getFilter().filter(s.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
