/*
 * Forwards each click on its view to the owning Lpaqiotreasd1 by calling its showInfoDialog
 * method.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final Lpaqiotreasd1 owner;

    ButtonClickListener(Lpaqiotreasd1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showInfoDialog();
    }
}
