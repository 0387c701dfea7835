package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

/**
 * Handles the row's side button. In edit mode it removes the favourite; otherwise it opens the
 * detail screen.
 */
class RecentDeleteListener implements View.OnClickListener {
    final RecentsAdapter adapter;

    RecentDeleteListener(final RecentsAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(final View v) {
        try {
            // The tag is the Integer position. Integer.hashCode returns the value itself, so this
            // recovers the index.
            DialerUtils.currentIndex = v.getTag().hashCode();
            DialerUtils.currentTitle = MainTabActivity.phoneNumbers.get(DialerUtils.currentIndex);
            DialerUtils.currentPackage = MainTabActivity.contactNames.get(DialerUtils.currentIndex);
            this.adapter.activity.scrollPosition = this.adapter.activity.contactListView.getFirstVisiblePosition();
            if (this.adapter.activity.editMode) {
                // All four lists lose the same index, so entries after it stay matched by
                // position.
                MainTabActivity.phoneNumbers.remove(DialerUtils.currentIndex);
                MainTabActivity.numberTypes.remove(DialerUtils.currentIndex);
                MainTabActivity.contactNames.remove(DialerUtils.currentIndex);
                MainTabActivity.photos.remove(DialerUtils.currentIndex);
                // The contact is unstarred by name; currentPackage holds the contact name here.
                ContactUtils.unstarContact(this.adapter.activity.getApplicationContext(), DialerUtils.currentPackage);
                this.adapter.activity.showPermissionDialog();
                return;
            } else {
                DialerUtils.flagThree = true;
                final Intent intent = new Intent(this.adapter.activity, RecentDetailActivity.class);
                this.adapter.activity.startActivity(intent);
                return;
            }
        } catch (Exception e) {
        }
    }
}
