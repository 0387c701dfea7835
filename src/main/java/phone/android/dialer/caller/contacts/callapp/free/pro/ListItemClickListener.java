/*
 * Passes a clicked row's position to the adapter's onItemSelected, whose body is empty, so the
 * click does nothing further. Any exception is swallowed.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ContactSearchActivity owner;

    ListItemClickListener(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView av, View v, int pos, long id) {
        try {
            owner.adapter.onItemSelected(pos);
        } catch (Exception e) {
        }
    }
}
