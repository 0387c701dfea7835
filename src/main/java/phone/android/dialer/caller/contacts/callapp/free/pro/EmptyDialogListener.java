/*
 * Callback for the contact detail screen whose onAction is empty, so an action reported through it
 * has no effect.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.ActionCallback;

class EmptyDialogListener implements ActionCallback {

    final ContactDetailActivity activity;

    EmptyDialogListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction() {

    }

}
