/*
 * Drives Lpaqiotreasx1, the launcher screen, by clicking views by id and reading the number
 * display. setUp resets the static AppPreferences.adShown and pendingValue before building the
 * activity, because placing a call writes them and stale values would carry into the next test's
 * assertions. Permissions are granted per test through grantAll; without them the call key asks
 * for READ_PHONE_STATE instead of calling.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialPadTest {
    private Lpaqiotreasx1 activity;

    @Before
    public void setUp() {
        AppPreferences.adShown = false;
        AppPreferences.pendingValue = null;
        activity = Robolectric.buildActivity(Lpaqiotreasx1.class).setup().get();
    }

    private static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS);
    }

    /**
     * Clicks each id in turn, so the argument order is the order the digits are typed.
     */
    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String number() {
        return ((TextView) activity.findViewById(R.id.Numeric_scr_dailer_numbre)).getText().toString();
    }

    private void clickCall() {
        press(R.id.Numeric_scr_infor_for_caller);
    }

    @Test
    public void keysBuildAndClearTheNumber() {
        View add = activity.findViewById(R.id.Numeric_scr_add_contexts);
        View clear = activity.findViewById(R.id.Numeric_scr_celar_number);
        assertEquals(View.INVISIBLE, add.getVisibility());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        press(R.id.Numeric_scr_photoone, R.id.Numeric_scr_phototwo, R.id.Numeric_scr_three, R.id.Numeric_scr_four,
                R.id.Numeric_scr_imfifve, R.id.Numeric_scr_imgsix, R.id.Numeric_scr_imgseven,
                R.id.Numeric_scr_img_eights, R.id.Numeric_scr_nine, R.id.Numeric_scr_zero,
                R.id.Numeric_scr_stra, R.id.Numeric_scr_hash);
        // A long press on zero appends '+', giving 13 characters after the 12 taps.
        activity.findViewById(R.id.Numeric_scr_zero).performLongClick();
        assertEquals("1234567890*#+", number());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // A click on clear removes only the last character; a long press empties the number and
        // hides both buttons again.
        clear.performClick();
        assertEquals("1234567890*#", number());
        clear.performLongClick();
        assertEquals("", number());
        assertEquals(View.INVISIBLE, add.getVisibility());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void firstLaunchStoresSettingsOnceAndTheDisplaySize() {
        // The first launch in setUp has already stored "offon" and "test" as true in the "setting"
        // preferences.
        SharedPreferences setting = activity.getSharedPreferences("setting", 0);
        assertTrue(setting.getBoolean("offon", false));
        assertTrue(setting.getBoolean("test", false));
        // commit writes synchronously, so the second launch reads false; that launch leaving it
        // false shows the defaults are written only once.
        setting.edit().putBoolean("offon", false).commit();
        Robolectric.buildActivity(Lpaqiotreasx1.class).setup();
        assertFalse(setting.getBoolean("offon", true));

        // The display width goes to preferences named after the package and is also copied into
        // CollageApp.screenWidth.
        SharedPreferences stored = activity.getSharedPreferences(activity.getPackageName(), 0);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, stored.getInt("Display_Width", -1));
        assertEquals(width, CollageApp.screenWidth);
    }

    @Test
    public void callKeyCallsTheTypedNumber() {
        grantAll();
        // Keys 5, 5, 0, 1 give "5501", which becomes the tel: URI, the stored caller number and
        // pendingValue.
        press(R.id.Numeric_scr_imfifve, R.id.Numeric_scr_imfifve, R.id.Numeric_scr_zero, R.id.Numeric_scr_photoone);
        clickCall();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5501", call.getDataString());
        assertEquals("5501", AppPreferences.getCallerNumber(activity));
        assertEquals("5501", AppPreferences.pendingValue);
        assertTrue(AppPreferences.adShown);
    }

    @Test
    public void callKeyEncodesUssdRefusesEmptyAndAsksForMissingPermission() {
        // No permissions are granted here, so the call key starts the permission request and
        // nothing else, asking only for READ_PHONE_STATE.
        press(R.id.Numeric_scr_photoone);
        clickCall();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A cancelled request answers with no results.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);

        grantAll();
        // Long-pressing clear empties the number, so the call key starts nothing and shows a toast
        // instead.
        activity.findViewById(R.id.Numeric_scr_celar_number).performLongClick();
        clickCall();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please enter number first !", ShadowToast.getTextOfLatestToast());

        // Keys *, 1, 0, 0, # dial "tel:*100%23": '#' is percent-encoded, and a code like this is
        // not recorded in pendingValue.
        press(R.id.Numeric_scr_stra, R.id.Numeric_scr_photoone, R.id.Numeric_scr_zero, R.id.Numeric_scr_zero,
                R.id.Numeric_scr_hash);
        clickCall();
        assertEquals("tel:*100%23", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(AppPreferences.pendingValue);

        // An inner '#' is encoded too, so the whole code reaches the call.
        activity.findViewById(R.id.Numeric_scr_celar_number).performLongClick();
        // "*#06#" becomes "tel:*%2306%23", with both '#' signs encoded.
        press(R.id.Numeric_scr_stra, R.id.Numeric_scr_hash, R.id.Numeric_scr_zero, R.id.Numeric_scr_imgsix,
                R.id.Numeric_scr_hash);
        clickCall();
        assertEquals("tel:*%2306%23", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void addContactKeyOpensAddScreenWithTheNumber() {
        grantAll();
        // Keys 9 and 8 give "98", which the add-contact key leaves in CollageApp.currentNumber
        // before opening PhotoEditorActivity.
        press(R.id.Numeric_scr_nine, R.id.Numeric_scr_img_eights);
        press(R.id.Numeric_scr_add_contexts);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("98", CollageApp.currentNumber);
    }
}
