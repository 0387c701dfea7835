package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

/**
 * Toggles edit mode, hiding or showing the edit bar. The list is refreshed so rows switch their
 * side button.
 */
class EditToggleClickListener implements View.OnClickListener {
    final CallLogActivity activity;

    EditToggleClickListener(CallLogActivity callLogActivity) {
        this.activity = callLogActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.editMode) {
            this.activity.editMode = false;
            this.activity.editButton.setText("Edit");
            this.activity.editContainer.setVisibility(View.GONE);
            this.activity.refreshList();
            return;
        }
        this.activity.editMode = true;
        this.activity.editContainer.setVisibility(View.VISIBLE);
        this.activity.editButton.setText("Done");
        this.activity.refreshList();
    }
}
