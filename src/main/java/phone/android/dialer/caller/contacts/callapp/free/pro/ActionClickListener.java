/*
 * Forwards each click on its view to the owning Lpaqiotreasf1 by calling its showInfoDialog
 * method.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final Lpaqiotreasf1 owner;

    ActionClickListener(Lpaqiotreasf1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showInfoDialog();
    }
}
