/*
 * Declares a final class with no declared fields or methods.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

public final class ConstantsHolder {
}
