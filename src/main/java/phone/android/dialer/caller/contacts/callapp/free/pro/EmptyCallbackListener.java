/*
 * Lets ContactDetailActivity fill an ActionCallback slot without any reaction. The stored activity
 * reference is not read inside this class.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.ActionCallback;

/**
 * ActionCallback for ContactDetailActivity whose onAction has no effect.
 */
class EmptyCallbackListener implements ActionCallback {
    final ContactDetailActivity activity;

    EmptyCallbackListener(final ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
