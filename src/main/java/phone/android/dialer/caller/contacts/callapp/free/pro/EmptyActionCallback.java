/*
 * ActionCallback held for an Lpaqiotreasf1 whose onAction body is empty, so invoking it has no
 * effect.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.ActionCallback;

class EmptyActionCallback implements ActionCallback {
    final Lpaqiotreasf1 owner;

    EmptyActionCallback(Lpaqiotreasf1 owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
    }
}
