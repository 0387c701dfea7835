/*
 * Click handler for a permission dialog. It uses the owner activity both to read the package name
 * and to launch the app-details screen, closing the dialog first.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the permission dialog and opens this app's page in the system settings, where the
 * permissions can be granted.
 */
class PermissionDoneListener implements View.OnClickListener {
    final Activity owner;
    private final Dialog dialog;

    PermissionDoneListener(Activity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The package name in a "package:" URI selects whose details page the settings action
        // opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + owner.getPackageName()));
        owner.startActivity(intent);
    }
}
