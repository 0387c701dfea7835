/*
 * Declares a final, empty public subclass of AbstractPlaceholder with no members.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

public final class EmptyBase extends AbstractPlaceholder {
}
