/*
 * Binder that gives a bound client the CallService it was created with, through getService.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.os.Binder;

public class LocalBinder extends Binder {

    final CallService service;

    public LocalBinder(CallService service) {

        this.service = service;
    }

    public CallService getService() {
        return service;
    }
}
