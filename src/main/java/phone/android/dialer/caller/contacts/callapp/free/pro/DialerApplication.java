/*
 * Application class declaring no members; all of its behavior is inherited from
 * BaseDialerApplication.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

public final class DialerApplication extends BaseDialerApplication {
}
