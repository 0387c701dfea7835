package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Intent;
import android.view.View;

class OpenActivityClickListener implements View.OnClickListener {
    final CallLogActivity activity;

    OpenActivityClickListener(CallLogActivity callLogActivity) {
        this.activity = callLogActivity;
    }

    @Override
    public void onClick(View view) {
        // The call log is finished after Lpaqiotreasx1 starts, so back does not return here.
        this.activity.startActivity(new Intent(this.activity, Lpaqiotreasx1.class));
        this.activity.finish();
    }
}
