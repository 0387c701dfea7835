/*
 * Handles the side button of a call-log row. The row position from the tag selects the number,
 * which is stored in CollageApp. In edit mode the entry is removed from all five static lists and
 * the activity deletes calls for that number; otherwise the contact detail screen opens.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class RecentItemClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;

    RecentItemClickListener(CallLogAdapter callLogAdapter) {
        this.adapter = callLogAdapter;
    }

    @Override
    public void onClick(View view) {
        CollageApp.currentIndex = view.getTag().hashCode();
        CollageApp.currentNumber = (String) CallLogActivity.numbers.get(CollageApp.currentIndex);
        // The first visible position is recorded on the activity before any list changes.
        this.adapter.activity.scrollPosition = this.adapter.activity.listView.getFirstVisiblePosition();
        if (this.adapter.activity.editMode) {
            // All five lists are cut at the same index, keeping them aligned with one another.
            CallLogActivity.numbers.remove(CollageApp.currentIndex);
            CallLogActivity.icons.remove(CollageApp.currentIndex);
            CallLogActivity.names.remove(CollageApp.currentIndex);
            CallLogActivity.durations.remove(CollageApp.currentIndex);
            CallLogActivity.times.remove(CollageApp.currentIndex);
            this.adapter.activity.deleteCallsFor(CollageApp.currentNumber);
            return;
        }
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, ContactDetailActivity.class));
    }
}
