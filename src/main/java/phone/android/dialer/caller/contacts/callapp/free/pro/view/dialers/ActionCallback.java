/*
 * Carries no arguments, so it signals only that a change happened.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers;

/**
 * Called by TouchImageView each time the picture is moved or zoomed.
 */
public interface ActionCallback {
    void onAction();
}
