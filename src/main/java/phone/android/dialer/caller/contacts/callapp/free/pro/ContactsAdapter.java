/*
 * Backs a contact list with a filterable, section-indexed adapter. items is the list shown and
 * allItems is the full list given at construction. ContactFilter replaces items with search
 * results, and resetItems restores the full list. getView inflates or reuses a row, renders the
 * name as HTML and makes it clickable through ContactClickListener. The section index maps '#' and
 * A to Z to the first row whose name starts with that character.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

public class ContactsAdapter extends BaseAdapter implements Filterable, SectionIndexer {
    final ContactSearchActivity owner;

    ArrayList items;

    ArrayList allItems;

    private ContactInfo currentContact;

    /**
     * Index 0 is '#' for digits and indexes 1 to 26 are letters. getSections and
     * getPositionForSection both rely on these positions.
     */
    private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private Activity activity;

    private int layoutRes;

    public Object getItem(int position) {
        return getContact(position);
    }

    private Filter contactFilter;

    public ContactsAdapter(ContactSearchActivity owner, Activity activity, int layoutRes,
                           ArrayList contacts) {

        this.owner = owner;
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.items = contacts;
        // Both fields start as the same list object. Filtering assigns other lists to items and
        // leaves allItems in place.
        this.allItems = contacts;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    public ContactInfo getContact(int index) {
        return this.items != null ? (ContactInfo) this.items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void onItemSelected(int pos) {
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        ViewHolder holder;

        // With no row to recycle, a new one is inflated and tagged with a fresh ViewHolder. A
        // recycled row reuses its holder.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) this.activity
                    .getSystemService("layout_inflater");

            v = inflater.inflate(this.layoutRes, null);
            holder = new ViewHolder(this);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // A position past the current list returns the row with whatever it last showed.
        if ((this.items == null) || (position + 1 > this.items.size())) {
            return v;
        }

        this.currentContact = ((ContactInfo) this.items.get(position));

        holder.nameView = ((TextView) v.findViewById(R.id.text_view_names));

        CollageApp.applyNameOneFont(owner.getApplicationContext(), holder.nameView);

        // A null or blank name leaves the text from a recycled row in place.
        if ((holder.nameView != null) && (this.currentContact.getName() != null) && (this.currentContact.getName().trim().length() > 0)) {
            holder.nameView.setText(Html.fromHtml(this.currentContact.getName()));
        }

        // Only contacts with a number are tagged, and ContactClickListener reads this tag. A row
        // without a number is untagged, so a recycled row drops the previous contact.
        if ((this.currentContact.getNumber() != null) && (this.currentContact.getNumber().trim().length() > 0)) {
            holder.nameView.setTag(this.currentContact);
        } else {
            holder.nameView.setTag(null);
        }

        // A new listener object is attached on every bind.
        holder.nameView.setOnClickListener(new ContactClickListener(this));

        return v;
    }

    public void resetItems() {
        // Points items back at the full list without notifying the view; the next published filter
        // result does that.
        this.items = this.allItems;
    }

    public Filter getFilter() {
        // Created on first use and then reused, so all filter requests share one Filter.
        if (this.contactFilter == null) {
            this.contactFilter = new ContactFilter(this);
        }
        return this.contactFilter;
    }

    @SuppressLint({"DefaultLocale"})
    public int getPositionForSection(int section) {
        // Returns the first row whose name starts with the section's character, ignoring case, or
        // 0 if none does. Example: section 2 is 'B', so with [Anna, bob] it returns 1.
        for (int i = 0; i < getCount(); i++) {
            // Section 0 ("#") matches names that start with a digit
            if (section == 0) {
                // For '#', each digit from 0 to 9 is tested against the name's first character.
                for (int k = 0; k <= 9; k++) {
                    String str = null;
                    try {
                        str = ((ContactInfo) this.items.get(i)).getName();
                    } catch (Exception e) {
                    }
                    // A null or unreadable name ends the search with 0.
                    if (str == null) {
                        return 0;
                    }
                    if (String.valueOf(str.charAt(0)).toLowerCase().equals(String.valueOf(k).toString().toLowerCase())) {
                        return i;
                    }
                }

            } else {
                String str = null;
                try {
                    str = ((ContactInfo) this.items.get(i)).getName();
                } catch (Exception e) {
                }
                if (str == null) {
                    return 0;
                }
                if (String.valueOf(str.charAt(0)).toLowerCase().equals(String.valueOf(this.sectionLetters
                        .charAt(section)).toString().toLowerCase())) {
                    return i;
                }
            }
        }
        return 0;
    }

    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    public Object[] getSections() {
        // Builds one single-character string per entry, '#' then 'A' to 'Z', 27 in all.
        String[] sections = new String[this.sectionLetters.length()];
        for (int i = 0; i < this.sectionLetters.length(); i++) {
            sections[i] = String.valueOf(this.sectionLetters.charAt(i));
        }
        return sections;
    }
}
