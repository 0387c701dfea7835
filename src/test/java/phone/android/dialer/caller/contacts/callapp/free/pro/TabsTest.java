/*
 * Checks the tab bar shared by five screens. Each screen must mark its own tab selected and ignore
 * a tap on it; any other tab starts that tab's screen and finishes the current one. When
 * READ_PHONE_STATE has not been granted, the Topbar_mail tab requests it instead. A denial then
 * shows a dialog whose two buttons either just dismiss it or open this app's system settings page.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * TABS and SCREENS are parallel: index i pairs a tab view id with the activity it opens and
     * which marks that tab, so both must be reordered together.
     */
    private static final int[] TABS = {R.id.Topbar_favritelist, R.id.Topbar_recent_list, R.id.Topbar_contacts,
            R.id.Topbar_numeric, R.id.Topbar_mail};
    private static final Class<?>[] SCREENS = {Lpaqiotreasq1.class, CallLogActivity.class,
            ContactSearchActivity.class, Lpaqiotreasx1.class, Lpaqiotreasl1.class};

    @Before
    public void setUp() {
        PhoneData.install();
    }

    @Test
    public void eachTabOpensItsScreenWhichMarksItsTab() {
        // Granted up front so no tab tap is diverted into a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS);
        for (int from = 0; from < SCREENS.length; from++) {
            Activity screen = Robolectric.buildActivity(SCREENS[from].asSubclass(Activity.class)).setup().get();
            // Lets work posted during setup settle before the selected state is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The message names the screen whose own tab was not marked.
            assertTrue(SCREENS[from].getSimpleName(), screen.findViewById(TABS[from]).isSelected());
            screen.findViewById(TABS[from]).performClick();
            // Tapping the current tab neither starts anything nor finishes the screen.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
            for (int to = 0; to < TABS.length; to++) {
                if (to != from) {
                    screen.findViewById(TABS[to]).performClick();
                    // Each click on another tab pops exactly one started intent, naming that tab's
                    // screen.
                    assertEquals(SCREENS[to].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                    assertTrue(screen.isFinishing());
                }
            }
        }
    }

    @Test
    public void tabWithoutPermissionAsksAndDenialShowsThePermissionDialog() {
        // No permissions are granted here, so Topbar_mail takes the request path from both
        // screens.
        for (Class<?> type : new Class<?>[] {Lpaqiotreasx1.class, CallLogActivity.class}) {
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            screen.findViewById(R.id.Topbar_mail).performClick();
            // Robolectric records the permission request as a started ACTION_REQUEST_PERMISSIONS
            // intent. The null that follows shows the target screen was not opened as well.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
                    shadowOf(screen).getLastRequestedPermission().requestedPermissions);

            String[] asked = {Manifest.permission.READ_PHONE_STATE};
            int[] denied = {PackageManager.PERMISSION_DENIED};
            // The denial is replayed by hand with request code 1, and the screen answers it by
            // showing the permission dialog.
            screen.onRequestPermissionsResult(1, asked, denied);
            Dialog later = ShadowDialog.getLatestDialog();
            assertTrue(later.isShowing());
            // The later button only dismisses the dialog and starts nothing.
            later.findViewById(R.id.Permissin_daial_aftersometime).performClick();
            assertFalse(later.isShowing());
            assertNull(shadowOf(screen).getNextStartedActivity());

            // A second denial shows a new dialog, whose done button opens the application details
            // settings for this package.
            screen.onRequestPermissionsResult(1, asked, denied);
            Dialog settings = ShadowDialog.getLatestDialog();
            settings.findViewById(R.id.Permissin_daial_donepermission).performClick();
            assertFalse(settings.isShowing());
            Intent details = shadowOf(screen).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals("package:" + screen.getPackageName(), details.getDataString());
        }
    }
}
