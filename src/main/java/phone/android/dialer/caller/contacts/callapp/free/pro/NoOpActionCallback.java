/*
 * Implements ActionCallback with an empty onAction, so firing the action does nothing. The owning
 * activity is only stored.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.ActionCallback;

class NoOpActionCallback implements ActionCallback {
    final ContactDetailActivity owner;

    NoOpActionCallback(ContactDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
    }
}
