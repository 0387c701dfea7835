package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.widget.TextView;

/**
 * Per-row cache of the name TextView, stored as the row view's tag.
 */
public class ViewHolder {
    final ContactsAdapter owner;

    public TextView nameView;

    public ViewHolder(ContactsAdapter owner) {
        this.owner = owner;
    }
}
