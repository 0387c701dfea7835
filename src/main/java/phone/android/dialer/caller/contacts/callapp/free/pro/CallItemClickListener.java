/*
 * Places a call for a tapped call-log row. The row's tag picks an entry in
 * CallLogActivity.numbers, which is stored in the shared CollageApp fields before dialing; an
 * empty number shows a toast instead of calling.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class CallItemClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;

    CallItemClickListener(CallLogAdapter callLogAdapter) {
        this.adapter = callLogAdapter;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void onClick(View view) {
        // CallLogAdapter tags each row with its position boxed as an Integer, whose hashCode
        // equals its value, so tag 3 gives index 3.
        CollageApp.currentIndex = view.getTag().hashCode();
        CollageApp.currentNumber = (String) CallLogActivity.numbers.get(CollageApp.currentIndex);
        if (CollageApp.currentNumber.equals("")) {
            Toast.makeText(this.adapter.activity, "Number is not available !", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + CollageApp.currentNumber));
        this.adapter.activity.startActivity(intent);
    }
}
