package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class EditDoneClickListener implements View.OnClickListener {
    final Lpaqiotreasq1 owner;

    EditDoneClickListener(Lpaqiotreasq1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // Toggles edit mode and switches the label between Edit and Done. Both branches then
            // refresh the list.
            if (owner.editMode) {
                owner.editMode = false;

                owner.missedCallText.setText("Edit");

                owner.refreshFavorites();
            } else {
                owner.editMode = true;

                owner.missedCallText.setText("Done");

                owner.refreshFavorites();
            }
        } catch (Exception ex) {
        }
    }
}
