/*
 * Declares an empty package-private abstract base class with no members.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

abstract class AbstractPlaceholder {
}
