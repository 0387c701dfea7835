/*
 * Handles the side button of a favorites row: in edit mode it removes that contact from the
 * favorites data and unstars it, otherwise it opens ContactDetailActivity. Either way the row's
 * index, number and name are first left in static fields on CollageApp.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class RecentDeleteListener implements View.OnClickListener {
    final RecentsAdapter adapter;

    RecentDeleteListener(final RecentsAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(final View v) {
        try {
            CollageApp.currentIndex = v.getTag().hashCode();
            CollageApp.currentNumber = Lpaqiotreasq1.phoneNumbers.get(CollageApp.currentIndex);
            CollageApp.currentName = Lpaqiotreasq1.contactNames.get(CollageApp.currentIndex);
            // The first visible row is saved before the list changes.
            this.adapter.activity.scrollPosition = this.adapter.activity.contactListView.getFirstVisiblePosition();
            if (this.adapter.activity.editMode) {
                // The same index is removed from all four parallel lists so later rows stay
                // aligned; the name was read above, before removal.
                Lpaqiotreasq1.phoneNumbers.remove(CollageApp.currentIndex);
                Lpaqiotreasq1.numberTypes.remove(CollageApp.currentIndex);
                Lpaqiotreasq1.contactNames.remove(CollageApp.currentIndex);
                Lpaqiotreasq1.photos.remove(CollageApp.currentIndex);
                // The contact is unstarred by name.
                ContactUtils.unstarContact(this.adapter.activity.getApplicationContext(), CollageApp.currentName);
                this.adapter.activity.refreshFavorites();
                return;
            } else {
                CollageApp.openedFromFavorites = true;
                final Intent intent = new Intent(this.adapter.activity, ContactDetailActivity.class);
                this.adapter.activity.startActivity(intent);
                return;
            }
        } catch (Exception e) {
        }
    }
}
