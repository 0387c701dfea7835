package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one list row, tied to the adapter given at construction.
 * Per-row cache of the name TextView, stored as the row view's tag.
 */
public class ViewHolder {
	TextView numberView, timeView, messageView;
	LinearLayout contentLayout, headerLayout;

    final BaseAdapter owner;

    public TextView nameView;

    public ViewHolder(BaseAdapter owner) {
        this.owner = owner;
    }
}
