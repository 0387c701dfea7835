/*
 * Checks that the manifest's launcher is Lpaqiotreasx1 and that, after setup, the number display,
 * the twelve keys and the five top-bar items are shown, with the numeric top-bar item selected.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherFromManifestShowsDialPad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(Lpaqiotreasx1.class, launcher);
        int[] shown = {R.id.Numeric_scr_dailer_numbre, R.id.Numeric_scr_zero, R.id.Numeric_scr_photoone,
                R.id.Numeric_scr_phototwo, R.id.Numeric_scr_three, R.id.Numeric_scr_four, R.id.Numeric_scr_imfifve,
                R.id.Numeric_scr_imgsix, R.id.Numeric_scr_imgseven, R.id.Numeric_scr_img_eights,
                R.id.Numeric_scr_nine, R.id.Numeric_scr_stra, R.id.Numeric_scr_hash, R.id.Topbar_favritelist,
                R.id.Topbar_recent_list, R.id.Topbar_contacts, R.id.Topbar_numeric, R.id.Topbar_mail};
        for (int id : shown) {
            View view = activity.findViewById(id);
            // isShown requires the view and all of its ancestors to be visible; the message is the
            // resource entry name, so a failure names the missing view.
            assertTrue(activity.getResources().getResourceEntryName(id), view != null && view.isShown());
        }
        assertTrue(activity.findViewById(R.id.Topbar_numeric).isSelected());
    }
}
