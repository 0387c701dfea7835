/*
 * Exercises the settings screen and the default SMS text screen. The incoming and outgoing toggles
 * persist through AppPreferences and start CallService, but only while the overlay permission
 * reported by ShadowSettings is held. Without it, a tap sends the user to the system overlay
 * settings and completes the switch when that screen returns. Link rows are checked for the screen
 * or store URI they start, and for the toast they show offline instead. setUp clears the overlay
 * grant, so each test opts in explicitly.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import phone.android.dialer.caller.contacts.callapp.free.pro.screen.full.CallService;

/** The settings tab Lpaqiotreasl1 and the default SMS text screen Lpaqiotreasd1. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application under test, shared by the preference reads and the started-service checks.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Default to no overlay grant so tapping a toggle takes the permission path unless a test
        // grants it.
        ShadowSettings.setCanDrawOverlays(false);
    }

    private static int imageOf(Activity activity, int id) {
        // Returns the drawable resource id the image was built from, so on/off icons compare as
        // R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void assertCallServiceStarted() {
        // getNextStartedService pops the oldest recorded start, so each call consumes one start
        // and a later assertNull means no further start happened.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CallService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void toggleOnWithOverlayPermissionStoresItAndStartsCallService() {
        // Granted before the activity is built so the tap passes the overlay check at once.
        ShadowSettings.setCanDrawOverlays(true);
        Lpaqiotreasl1 activity = Robolectric.buildActivity(Lpaqiotreasl1.class).setup().get();
        // With nothing stored, the toggle starts in the off state.
        assertEquals(R.drawable.offbutton, imageOf(activity, R.id.Setting_incoming_toggle));

        activity.findViewById(R.id.Setting_incoming_toggle).performClick();

        assertTrue(AppPreferences.isIncomingEnabled(app));
        assertEquals(R.drawable.onbutton, imageOf(activity, R.id.Setting_incoming_toggle));
        assertCallServiceStarted();
        // Only the tapped toggle changes; the outgoing preference stays false.
        assertFalse(AppPreferences.isOutgoingEnabled(app));
    }

    @Test
    public void appStartStartsCallServiceWhenEitherScreenIsOn() {
        ((CollageApp) app).onCreate();
        // Calling onCreate again on the same application rechecks the stored flags: with both
        // screens off nothing starts, and after enabling outgoing the same call starts
        // CallService.
        assertNull(shadowOf(app).getNextStartedService());
        AppPreferences.setOutgoingEnabled(app, true);
        ((CollageApp) app).onCreate();
        assertCallServiceStarted();
    }

    @Test
    public void storedStateIsShownAndSwitchingOffStoresFalse() {
        // The stored flags alone decide the icons shown when the screen is built.
        AppPreferences.setIncomingEnabled(app, false);
        AppPreferences.setOutgoingEnabled(app, true);
        Lpaqiotreasl1 activity = Robolectric.buildActivity(Lpaqiotreasl1.class).setup().get();
        assertEquals(R.drawable.offbutton, imageOf(activity, R.id.Setting_incoming_toggle));
        assertEquals(R.drawable.onbutton, imageOf(activity, R.id.Setting_outgoing_toggle));

        // Switching off needs no overlay grant and starts no service.
        activity.findViewById(R.id.Setting_outgoing_toggle).performClick();

        assertFalse(AppPreferences.isOutgoingEnabled(app));
        assertEquals(R.drawable.offbutton, imageOf(activity, R.id.Setting_outgoing_toggle));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void missingOverlayPermissionIsAskedForThenTappedToggleTurnsOn() {
        // No overlay grant, so the tap cannot switch on directly.
        Lpaqiotreasl1 activity = Robolectric.buildActivity(Lpaqiotreasl1.class).setup().get();

        activity.findViewById(R.id.Setting_outgoing_toggle).performClick();

        // The tap becomes a request for the system overlay settings of this package, recorded with
        // request code 123; receiveResult below replays that same request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:" + app.getPackageName(), request.intent.getDataString());
        assertEquals(123, request.requestCode);
        assertFalse(AppPreferences.isOutgoingEnabled(app));
        assertNull(shadowOf(app).getNextStartedService());

        // Coming back still without the grant changes nothing.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(AppPreferences.isOutgoingEnabled(app));
        assertNull(shadowOf(app).getNextStartedService());

        // Only the grant decides: the result code stays RESULT_CANCELED, yet the switch now
        // completes because the overlay check passes.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);

        assertTrue(AppPreferences.isOutgoingEnabled(app));
        assertEquals(R.drawable.onbutton, imageOf(activity, R.id.Setting_outgoing_toggle));
        // Only the toggle that was tapped turns on, so the screen remembers which toggle asked for
        // the permission.
        assertFalse(AppPreferences.isIncomingEnabled(app));
        assertEquals(R.drawable.offbutton, imageOf(activity, R.id.Setting_incoming_toggle));
        assertCallServiceStarted();
    }

    @Test
    public void linksOpenTheirScreensAndStorePages() {
        Lpaqiotreasl1 activity = Robolectric.buildActivity(Lpaqiotreasl1.class).setup().get();
        // The shadow records started activities in order, and each getNextStartedActivity pops
        // one.
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.Setting_default_sms).performClick();
        assertEquals(Lpaqiotreasd1.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.Setting_wallpaper).performClick();
        assertEquals(Lpaqiotreasf1.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.Setting_rate_us).performClick();
        // Rate-us opens the store page of this package; more-apps opens the search URL held in
        // CollageApp.marketSearchUrl.
        assertEquals("market://details?id=" + app.getPackageName(), shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.Setting_more_apps).performClick();
        assertEquals(CollageApp.marketSearchUrl, shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.Setting_info).performClick();
        // The info row shows a promo dialog titled from CollageApp.missYouTitle; its install
        // button dismisses the dialog and opens the store page for CollageApp.missYouPackage.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(CollageApp.missYouTitle, ((TextView) dialog.findViewById(R.id.namtextnames)).getText().toString());
        dialog.findViewById(R.id.installnames).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + CollageApp.missYouPackage, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineStoreLinksToastAndOpenNothing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connection check sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Lpaqiotreasl1 activity = Robolectric.buildActivity(Lpaqiotreasl1.class).setup().get();

        activity.findViewById(R.id.Setting_rate_us).performClick();
        assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
        // Cleared so the next toast can only come from the more-apps tap.
        ShadowToast.reset();
        activity.findViewById(R.id.Setting_more_apps).performClick();
        assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.Setting_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.installnames).performClick();
        assertFalse(dialog.isShowing());
        // The dialog path uses its own wording, and the dialog is still dismissed.
        assertEquals("Please Connect Internet....", ShadowToast.getTextOfLatestToast());
        // None of the three offline taps started a store page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void smsTextIsSavedAndReadBack() {
        Lpaqiotreasd1 first = Robolectric.buildActivity(Lpaqiotreasd1.class).setup().get();
        EditText editor = first.findViewById(R.id.Send_sms_edtior_sms);
        // With no stored text, the editor is filled with the built-in default message.
        assertEquals("I am busy now. will call you later...", editor.getText().toString());

        editor.setText("Driving, call you soon");
        first.findViewById(R.id.Send_sms_btn_sender_sms).performClick();

        assertEquals("Set default message successfully !!", ShadowToast.getTextOfLatestToast());
        assertEquals("Driving, call you soon", AppPreferences.getSmsText(app));
        // A fresh activity reads the text back, which shows it went through AppPreferences and did
        // not just stay in the view.
        Lpaqiotreasd1 again = Robolectric.buildActivity(Lpaqiotreasd1.class).setup().get();
        assertEquals("Driving, call you soon", ((EditText) again.findViewById(R.id.Send_sms_edtior_sms)).getText().toString());
    }

    @Test
    public void emptySmsTextIsRefusedAndCancelCloses() {
        AppPreferences.setSmsText(app, "In a meeting");
        Lpaqiotreasd1 activity = Robolectric.buildActivity(Lpaqiotreasd1.class).setup().get();
        ((EditText) activity.findViewById(R.id.Send_sms_edtior_sms)).setText("");

        // An empty editor is refused, and the stored text is left as it was.
        activity.findViewById(R.id.Send_sms_btn_sender_sms).performClick();

        assertEquals("Please enter text first !!", ShadowToast.getTextOfLatestToast());
        assertEquals("In a meeting", AppPreferences.getSmsText(app));

        // On this screen the cancel control carries the Wallpaper_cancels id and simply finishes.
        activity.findViewById(R.id.Wallpaper_cancels).performClick();
        assertTrue(activity.isFinishing());
    }
}
