/*
 * Covers the wallpaper screen. Each of ten preset images stores its drawable id as the wallpaper
 * position through AppPreferences and clears the select-photo flag, and the on/off image flips the
 * wallpaper-enabled flag. The gallery entries either request storage permission or open an image
 * picker. A picked image comes back through the activity result into a crop dialog, with the
 * bitmap kept in the static CollageApp.photoBitmap. Saving runs SetPhotoTask to write a PNG under
 * the external DCIM folder and show it as the thumbnail.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The wallpaper screen Lpaqiotreasf1. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Application under test, used for preference reads and for file and string lookups.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Undoes the executor override installed by the crop test, so later tests get the default
        // again.
        ShadowPausedAsyncTask.reset();
    }

    private Lpaqiotreasf1 open() {
        return Robolectric.buildActivity(Lpaqiotreasf1.class).setup().get();
    }

    private static int imageOf(Activity activity, int id) {
        // Returns the drawable resource id the image was built from, so on/off icons compare as
        // R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachPresetIsStoredAsTheWallpaper() {
        Lpaqiotreasf1 activity = open();
        // views and backgrounds are parallel: clicking views[i] must store backgrounds[i].
        int[] views = {R.id.Wallpaper_img_1, R.id.Wallpaper_img_2, R.id.Wallpaper_img_3, R.id.Wallpaper_img_4,
                R.id.Wallpaper_img_5, R.id.Wallpaper_img_6, R.id.Wallpaper_img_7, R.id.Wallpaper_img_8,
                R.id.Wallpaper_img_9, R.id.Wallpaper_img_10};
        int[] backgrounds = {R.drawable.backgroundbg1, R.drawable.backgroundbg2, R.drawable.backgroundbg3,
                R.drawable.backgroundbg4, R.drawable.backgroundbg5, R.drawable.backgroundbg6, R.drawable.backgroundbg7,
                R.drawable.backgroundbg8, R.drawable.backgroundbg9, R.drawable.backgroundbg10};
        // Walked backwards so the default (backgroundbg1) is never what is read back by chance.
        for (int i = views.length - 1; i >= 0; i--) {
            // Set again on each pass, so the assertFalse below proves this click cleared it.
            AppPreferences.setSelectPhotoEnabled(app, true);
            // Cleared so each assertion sees the toast from this click only.
            ShadowToast.reset();
            activity.findViewById(views[i]).performClick();
            // The message labels the failing preset by its 1-based number.
            assertEquals("preset " + (i + 1), backgrounds[i], AppPreferences.getWallpaperPosition(app));
            assertFalse(AppPreferences.isSelectPhotoEnabled(app));
            assertEquals("Change Wallpaper Successfully !!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void toggleFromOnStoresOff() {
        AppPreferences.setWallpaperEnabled(app, true);
        Lpaqiotreasf1 activity = open();
        assertEquals(R.drawable.onbutton, imageOf(activity, R.id.Wallpaper_img_onoff));

        // With the flag stored as on, one tap must store off and swap the icon.
        activity.findViewById(R.id.Wallpaper_img_onoff).performClick();

        assertFalse(AppPreferences.isWallpaperEnabled(app));
        assertEquals(R.drawable.offbutton, imageOf(activity, R.id.Wallpaper_img_onoff));
    }

    @Test
    public void galleryWithoutPermissionAsksAndDenialShowsDialog() {
        Lpaqiotreasf1 activity = open();
        ShadowActivity shadow = shadowOf(activity);

        // No storage grant, so the gallery tap asks for permission instead of picking.
        activity.findViewById(R.id.Wallpaper_act_galleryas).performClick();

        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // WRITE_EXTERNAL_STORAGE is the permission asked for.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The permission request is the only screen started; no picker opens.
        assertNotEquals(Intent.ACTION_PICK, shadow.getNextStartedActivityForResult().intent.getAction());
        // Once the request intent is popped, nothing else was started.
        assertNull(shadow.getNextStartedActivityForResult());

        // Replays the denial with the request's own code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The done-permission button marks this dialog as the permission dialog.
        assertNotNull(dialog.findViewById(R.id.Permissin_daial_donepermission));
    }

    @Test
    public void pickedImageGoesThroughCropDialogToSavedWallpaper() throws Exception {
        // Granted so every gallery tap goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppPreferences.setSelectPhotoEnabled(app, true);
        Lpaqiotreasf1 activity = open();

        int[] galleryViews = {R.id.Wallpaper_act_galleryas, R.id.Wallpaper_img_gallerys,
                R.id.Wallpaper_click_gallery, R.id.Wallpaper_lin_childs};
        ShadowActivity.IntentForResult pick = null;
        for (int id : galleryViews) {
            activity.findViewById(id).performClick();
            pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals("image/*", pick.intent.getType());
        }

        // A 200×100 blue PNG is written to the cache dir so the returned file URI decodes to a
        // known size.
        Bitmap picked = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        File source = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick with RESULT_OK and the file URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog crop = ShadowDialog.getLatestDialog();
        assertTrue(crop.isShowing());
        assertNotNull(crop.findViewById(R.id.Photo_crop_dial_crops));
        // Before cropping, the dialog holds the full-size 200×100 bitmap.
        assertEquals(200, CollageApp.photoBitmap.getWidth());
        assertEquals(100, CollageApp.photoBitmap.getHeight());

        // Installed just before save, so SetPhotoTask runs inline on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        crop.findViewById(R.id.Photo_crop_dial_cropsaves).performClick();
        // Runs the main-thread updates that follow the task.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(crop.isShowing());
        assertEquals("Set Photo Successfully !!", ShadowToast.getTextOfLatestToast());
        // A saved photo turns the wallpaper on and clears the select-photo flag.
        assertTrue(AppPreferences.isWallpaperEnabled(app));
        assertFalse(AppPreferences.isSelectPhotoEnabled(app));
        assertEquals(R.drawable.onbutton, imageOf(activity, R.id.Wallpaper_img_onoff));
        // The file lands at DCIM/<app_name>/Phone_BG.png under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(),
                "DCIM/" + app.getString(R.string.app_name) + "/Phone_BG.png");
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The file and the thumbnail hold the bitmap SetPhotoTask blurred from the crop area.
        assertNotNull(written);
        // The size is checked against activity.bitmapBuffer, not the 200×100 source, so the saved
        // size follows that buffer.
        assertEquals(activity.bitmapBuffer.getWidth(), written.getWidth());
        assertEquals(activity.bitmapBuffer.getHeight(), written.getHeight());
        assertTrue(written.sameAs(activity.wallpaperBitmap));
        // assertSame: the thumbnail shows the very wallpaperBitmap object, matching what was
        // written to the file.
        assertSame(activity.wallpaperBitmap,
                ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.Wallpaper_img_gallerys)).getDrawable()).getBitmap());
    }

    @Test
    public void infoShowsCandyPromoAndCancelCloses() {
        Lpaqiotreasf1 activity = open();

        // This view opens a promo dialog titled from CollageApp.candyTitle; its install button
        // opens the store page for CollageApp.candyPackage.
        activity.findViewById(R.id.Wallpaper_full_adad).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(CollageApp.candyTitle, ((TextView) dialog.findViewById(R.id.namtextnames)).getText().toString());
        dialog.findViewById(R.id.installnames).performClick();
        assertEquals("market://details?id=" + CollageApp.candyPackage,
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The cancel control finishes the screen.
        activity.findViewById(R.id.Wallpaper_cancels).performClick();
        assertTrue(activity.isFinishing());
    }
}
