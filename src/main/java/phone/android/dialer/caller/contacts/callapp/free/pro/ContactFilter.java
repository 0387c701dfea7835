/*
 * Filters the adapter's contacts by name prefix, ignoring case. performFiltering runs on a worker
 * thread, and publishResults hands the result back to the adapter on the UI thread.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;

class ContactFilter extends Filter {
    final ContactsAdapter adapter;

    ContactFilter(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filteredContacts = new Filter.FilterResults();
        // A null or empty query yields allItems, the full list.
        if ((constraint == null) || (constraint.length() == 0)) {
            filteredContacts.values = this.adapter.allItems;
            filteredContacts.count = this.adapter.allItems.size();
        } else {
            ArrayList newContacts = new ArrayList();
            // Matching runs over items, the current list, so each longer query narrows the
            // previous result. Example: 'AN' over [Anna, Bob, andy] keeps Anna and andy.
            for (ContactInfo c : (ArrayList<ContactInfo>) this.adapter.items) {
                if (c.getName().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
                    newContacts.add(c);
                }
            }
            filteredContacts.values = newContacts;
            filteredContacts.count = newContacts.size();
        }

        return filteredContacts;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // With no matches, items becomes the empty result and the list is invalidated.
        if (results.count == 0) {
            this.adapter.items = ((ArrayList) results.values);
            this.adapter.notifyDataSetInvalidated();
        } else {
            // The result replaces items, and notifyDataSetChanged redraws the rows.
            this.adapter.items = ((ArrayList) results.values);
            this.adapter.notifyDataSetChanged();
        }
    }
}
