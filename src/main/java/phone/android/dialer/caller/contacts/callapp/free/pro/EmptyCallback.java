/*
 * An ActionCallback for the photo editor whose onAction has an empty body, so invoking it has no
 * effect.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.ActionCallback;

class EmptyCallback implements ActionCallback {
    final PhotoEditorActivity activity;

    EmptyCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
