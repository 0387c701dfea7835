/*
 * Groups references to one list row's four text views and two layouts, together with the
 * BaseAdapter passed in at construction.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {
	TextView nameView, numberView, timeView, messageView;
	LinearLayout contentLayout, headerLayout;

    final BaseAdapter owner;

	ViewHolder(BaseAdapter owner) {
        this.owner = owner;
	}

}
