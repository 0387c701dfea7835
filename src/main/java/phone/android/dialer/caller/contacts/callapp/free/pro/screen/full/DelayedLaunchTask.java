/*
 * Runnable built from a CallEventReceiver that waits 100 ms and then opens InCallActivity with the
 * receiver's intent extras, unless InCallActivity.inCallActive shows a call screen is already up.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.content.Intent;

import phone.android.dialer.caller.contacts.callapp.free.pro.AppPreferences;

class DelayedLaunchTask implements Runnable {

    final CallEventReceiver owner;

    DelayedLaunchTask(CallEventReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            String number = owner.intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
            // The wait comes before the inCallActive check, so a flag set during these 100 ms
            // stops a second launch.
            Thread.sleep(100);
            if (InCallActivity.inCallActive == false) {
                AppPreferences.adShown = true;
                // The number may be null when the intent has no PHONE_NUMBER extra.
                AppPreferences.pendingValue = number;
                Intent intent = new Intent(owner.context, InCallActivity.class);
                intent.putExtras(owner.intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.context.startActivity(intent);

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


}
