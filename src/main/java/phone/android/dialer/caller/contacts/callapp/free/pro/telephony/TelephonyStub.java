package phone.android.dialer.caller.contacts.callapp.free.pro.telephony;

/**
 * The hidden telephony interface that IncomingCallView casts TelephonyManager.getITelephony() to.
 */
public interface TelephonyStub {
}
