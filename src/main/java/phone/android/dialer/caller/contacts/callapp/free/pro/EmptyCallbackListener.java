package phone.android.dialer.caller.contacts.callapp.free.pro;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.ActionCallback;

/**
 * ActionCallback for Lpaqiotreasabb1 whose onAction has no effect.
 */
class EmptyCallbackListener implements ActionCallback {
    final Lpaqiotreasabb1 activity;

    EmptyCallbackListener(final Lpaqiotreasabb1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
