package phone.android.dialer.caller.contacts.callapp.free.pro;

/**
 * Base of DialerApplication; adds nothing to AbstractPlaceholder.
 */
public abstract class BaseDialerApplication extends AbstractPlaceholder {
}
