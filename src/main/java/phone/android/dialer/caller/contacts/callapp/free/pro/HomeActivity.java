/*
 * Activity holding a five-icon top bar that switches between five activities. selectTab must be
 * called after a layout containing the bar's views has been set, because onClick compares the
 * clicked view with the fields that selectTab fills. A tap moves on only when the phone-state,
 * contacts and SMS permissions are all granted and the tapped tab is not the current one. It then
 * starts the target activity and finishes this one. Missing permissions are requested one per tap,
 * and a denial shows a permission dialog.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class HomeActivity extends Activity implements View.OnClickListener {
    /**
     * Number of the tab this screen represents, from 1 to 5 in the order favourite, recent,
     * contacts, numeric, mail. selectTab sets it, and onClick ignores taps on the tab with this
     * number.
     */
    private int currentTab = 1;
    private ImageView recentTab, favoriteTab, contactsTab, numericTab, mailTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onClick(View v) {
        // The three checks short-circuit, so only the first missing permission is requested and
        // the method returns without navigating. For example, with contacts missing,
        // checkPhonePermission returns true, checkContactsPermission requests READ_CONTACTS and
        // returns false, and checkSmsPermission is never reached. The user must tap again after
        // granting.
        if (v == favoriteTab) {
            if(checkPhonePermission() && checkContactsPermission() && checkSmsPermission()) {
                // Tapping the tab already shown does nothing. Finishing after startActivity
                // replaces this screen instead of stacking the new one on top of it.
                if (currentTab != 1) {
                    startActivity(new Intent(HomeActivity.this, Lpaqiotreasq1.class));
                    finish();
                }
            }
        } else if (v == recentTab) {

            if(checkPhonePermission() && checkContactsPermission() && checkSmsPermission()) {
                if (currentTab != 2) {
                    startActivity(new Intent(HomeActivity.this, CallLogActivity.class));
                    finish();
                }
            }
                    } else if (v == contactsTab) {
            if(checkPhonePermission() && checkContactsPermission() && checkSmsPermission()) {
               if (currentTab != 3) {
                    startActivity(new Intent(HomeActivity.this, ContactSearchActivity.class));
                    finish();
                }
            }
        } else if (v == numericTab) {
            if(checkPhonePermission() && checkContactsPermission() && checkSmsPermission()) {
                if (currentTab != 4) {
                    startActivity(new Intent(HomeActivity.this, Lpaqiotreasx1.class));
                    finish();
                }
            }
        } else if (v == mailTab) {
            if(checkPhonePermission() && checkContactsPermission() && checkSmsPermission()) {
                if (currentTab != 5) {
                    startActivity(new Intent(HomeActivity.this, Lpaqiotreasl1.class));
                    finish();
                }
            }
        }
    }



    /**
     * Looks up the five tab views, makes this activity their click listener and marks the tab for
     * tabnum as selected. A value outside 1 to 5 selects no tab but still becomes currentTab. Any
     * exception, such as a view missing from the current layout, is swallowed, which can leave the
     * bar partly wired.
     */
    public void selectTab(int tabnum) {
        try
        {
            CollageApp.runGarbageCollection();
            currentTab = tabnum;
            favoriteTab = (ImageView) findViewById(R.id.Topbar_favritelist);
            recentTab = (ImageView) findViewById(R.id.Topbar_recent_list);
            contactsTab = (ImageView) findViewById(R.id.Topbar_contacts);
            numericTab = (ImageView) findViewById(R.id.Topbar_numeric);
            mailTab = (ImageView) findViewById(R.id.Topbar_mail);

            favoriteTab.setOnClickListener(this);
            recentTab.setOnClickListener(this);
            contactsTab.setOnClickListener(this);
            numericTab.setOnClickListener(this);
            mailTab.setOnClickListener(this);
            switch (tabnum) {
                case 1:
                    favoriteTab.setSelected(true);
                    break;
                case 2:
                    recentTab.setSelected(true);
                    break;
                case 3:
                    contactsTab.setSelected(true);
                    break;
                case 4:
                    numericTab.setSelected(true);
                    break;
                case 5:
                    mailTab.setSelected(true);
                    break;
            }
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Shows a full-screen dialog with a transparent background that a touch outside cannot cancel.
     * Dismissing it is left to the listeners on its two buttons.
     */
    private void showPermissionDialog() {
        final Dialog dialog = new Dialog(HomeActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.larteraiom1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        Button afterSometimeButton = (Button) dialog.findViewById(R.id.Permissin_daial_aftersometime);
        Button donePermissionButton = (Button) dialog.findViewById(R.id.Permissin_daial_donepermission);

        afterSometimeButton.setOnClickListener(new PermissionDismissListener(this, dialog));
        donePermissionButton.setOnClickListener(new PermissionDoneListener(this, dialog));

        dialog.show();
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
    }

    /**
     * Below API 23 the method returns true without checking. Otherwise a missing READ_PHONE_STATE
     * is requested and false is returned at once; the answer arrives later in
     * onRequestPermissionsResult.
     */
    @SuppressLint("NewApi")
    public boolean checkPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE};
                ActivityCompat.requestPermissions(HomeActivity.this, PERMISSIONS, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Follows the same pattern as checkPhonePermission, applied to READ_CONTACTS with request code
     * 1.
     */
    @SuppressLint("NewApi")
    public boolean checkContactsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {android.Manifest.permission.READ_CONTACTS};
                ActivityCompat.requestPermissions(HomeActivity.this, PERMISSIONS, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Follows the same pattern as checkPhonePermission, applied to READ_SMS with request code 1.
     */
    @SuppressLint("NewApi")
    public boolean checkSmsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {android.Manifest.permission.READ_SMS};
                ActivityCompat.requestPermissions(HomeActivity.this, PERMISSIONS, 1);
                return false;
            }
        }
        return true;
    }
}
