/*
 * Activity that lets the user pick a screen background from ten bundled drawables, the current
 * system wallpaper or a gallery photo. Picking a bundled drawable only stores its resource id in
 * AppPreferences. The wallpaper toggle and the gallery path instead load a bitmap into the shared
 * CollageApp.photoBitmap and open a crop dialog whose buttons are handled by SaveCropClickListener
 * and RotateImageClickListener. Gallery results come back through onActivityResult, are copied to
 * a temp file, downsampled to about 1024 px and then shown in that dialog. The class also holds
 * helpers for copying streams, saving a PNG under DCIM, repeated RenderScript blurring and turning
 * a Drawable into a Bitmap.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.TouchImageView;

/**
 * Screen for choosing the background; it is its own click listener for every thumbnail, the
 * toggle, the cancel label and the gallery views wired in initViews.
 */
public class Lpaqiotreasf1 extends Activity implements View.OnClickListener {
    ImageView wallpaperImage1, wallpaperImage2, wallpaperImage3, wallpaperImage4, wallpaperImage5, wallpaperImage6, wallpaperImage7;
    ImageView wallpaperImage8, wallpaperImage9, wallpaperImage10, toggleImage, galleryImage;
    TextView galleryText;
    /**
     * saveBitmapToPng compresses this field rather than its argument, so it must be non-null
     * before that call or a NullPointerException escapes, since only I/O exceptions are caught
     * there.
     */
    Bitmap wallpaperBitmap;
    /**
     * Set in onCreate; a gallery pick is copied here before it is decoded, so one file is reused
     * for every pick.
     */
    private File tempPhotoFile;
    /**
     * Assigned in onCreate after initViews; loadScaledBitmap opens streams through it, so it
     * cannot run before onCreate.
     */
    private ContentResolver contentResolver;
    Boolean isEnabledFlag = true, isReadyFlag = true;
    LinearLayout galleryClickLayout, childrenLayout;
    ProgressDialog progressDialog;
    Bitmap bitmapBuffer;
    String dcimAppDirectory;
    Button startButton;
    Animation fadeAnimation;
    private AdView adView;

    /**
     * Replaced in onCreate according to the SDK level; the initial value is overwritten on both
     * branches.
     */
    private AbstractPlaceholder wallpaperSetter = null;
    /**
     * Target for the longer side of a decoded photo in loadScaledBitmap; the power-of-two sampling
     * only comes close to it.
     */
    final int maxBitmapSize = 1024;
    /**
     * saveBitmapToPng appends ".png" to this, while initViews reads the literal "/Phone_BG.png",
     * so both must change together for the saved image to show as the gallery preview.
     */
    String wallpaperFileName = "Phone_BG";

    /**
     * Sets up the layout, ads, views, temp file location and start button in that order; initViews
     * must run after setContentView because it looks up views in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.larteraiox1);
        overridePendingTransition(R.anim.animation_trans_left_in, R.anim.animation_trans_left_out);

        // Permits every thread-policy check, so the file decoding and writing that this activity
        // does on the main thread does not trigger StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // With a network, an ad request flagged for child-directed treatment is loaded; without
        // one, the ad view's height is set to 0 so it takes no room in the layout.
        if (CollageApp.isNetworkAvailable(getApplicationContext())) {
            adView = (AdView) findViewById(R.id.mainLayout1);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
            adView.loadAd(adRequest);
        } else {
            adView = (AdView) findViewById(R.id.mainLayout1);
            adView.getLayoutParams().height = 0;
        }

        CollageApp.runGarbageCollection();
        this.initViews();
        this.contentResolver = this.getContentResolver();

        // The temp photo goes to the root of external storage when it is mounted, and to the app's
        // private files directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.tempPhotoFile = new File(this.getFilesDir(), "temp_photo.jpg");
        }

        wallpaperSetter = new EmptyBase();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
            wallpaperSetter = new DialerApplication();
        } else {
            wallpaperSetter = new EmptyBase();
        }

        // The start button plays R.anim.animation at once and hands its clicks to
        // ActionClickListener with this activity.
        startButton = (Button) this.findViewById(R.id.Wallpaper_full_adad);
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
        startButton.startAnimation(fadeAnimation);

        startButton.setOnClickListener(new ActionClickListener(this));
    }


    /**
     * Looks up the views, wires them all to onClick, shows the toggle state and loads the saved
     * preview. The whole body sits in one try with an empty catch, so a failure partway, such as a
     * missing view, silently leaves every later view unwired.
     */
    private void initViews() {
        try {
            this.wallpaperImage1 = (ImageView) this.findViewById(R.id.Wallpaper_img_1);
            this.wallpaperImage2 = (ImageView) this.findViewById(R.id.Wallpaper_img_2);
            this.wallpaperImage3 = (ImageView) this.findViewById(R.id.Wallpaper_img_3);
            this.wallpaperImage4 = (ImageView) this.findViewById(R.id.Wallpaper_img_4);
            this.wallpaperImage5 = (ImageView) this.findViewById(R.id.Wallpaper_img_5);
            this.wallpaperImage6 = (ImageView) this.findViewById(R.id.Wallpaper_img_6);
            this.wallpaperImage7 = (ImageView) this.findViewById(R.id.Wallpaper_img_7);
            this.wallpaperImage8 = (ImageView) this.findViewById(R.id.Wallpaper_img_8);
            this.wallpaperImage9 = (ImageView) this.findViewById(R.id.Wallpaper_img_9);
            this.wallpaperImage10 = (ImageView) this.findViewById(R.id.Wallpaper_img_10);
            this.toggleImage = (ImageView) this.findViewById(R.id.Wallpaper_img_onoff);
            this.galleryImage = (ImageView) this.findViewById(R.id.Wallpaper_img_gallerys);
            this.galleryClickLayout = (LinearLayout) this.findViewById(R.id.Wallpaper_click_gallery);
            this.childrenLayout = (LinearLayout) this.findViewById(R.id.Wallpaper_lin_childs);
            this.galleryText = (TextView) this.findViewById(R.id.Wallpaper_act_galleryas);
            TextView wallpaperLabel = (TextView) this.findViewById(R.id.Wallpaper_walp_texts);
            TextView textLabel = (TextView) this.findViewById(R.id.Wallpaper_act_dect);
            TextView cancelText = (TextView) this.findViewById(R.id.Wallpaper_cancels);

            CollageApp.applyNameOneFont(getApplicationContext(), wallpaperLabel);
            CollageApp.applyNameOneFont(getApplicationContext(), textLabel);
            CollageApp.applyNameOneFont(getApplicationContext(), galleryText);
            CollageApp.applyNameOneFont(getApplicationContext(), cancelText);

            this.wallpaperImage1.setOnClickListener(this);
            this.wallpaperImage2.setOnClickListener(this);
            this.wallpaperImage3.setOnClickListener(this);
            this.wallpaperImage4.setOnClickListener(this);
            this.wallpaperImage5.setOnClickListener(this);
            this.wallpaperImage6.setOnClickListener(this);
            this.wallpaperImage7.setOnClickListener(this);
            this.wallpaperImage8.setOnClickListener(this);
            this.wallpaperImage9.setOnClickListener(this);
            this.wallpaperImage10.setOnClickListener(this);
            cancelText.setOnClickListener(this);
            this.toggleImage.setOnClickListener(this);
            this.galleryText.setOnClickListener(this);
            this.galleryImage.setOnClickListener(this);
            this.childrenLayout.setOnClickListener(this);
            this.galleryClickLayout.setOnClickListener(this);

            // The toggle image mirrors the stored preference each time the screen is built.
            if (AppPreferences.isWallpaperEnabled(getApplicationContext())) {
                this.toggleImage.setImageResource(R.drawable.onbutton);
            } else {
                this.toggleImage.setImageResource(R.drawable.offbutton);
            }

            // Preview path is external storage, then DCIM, then the app_name string; decodeFile
            // gives null when the file is absent or unreadable, and the view is then left without
            // an image.
            dcimAppDirectory = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name);
            Bitmap galleryBitmap = BitmapFactory.decodeFile(dcimAppDirectory + "/Phone_BG.png");
            this.galleryImage.setImageBitmap(galleryBitmap);

        } catch (Exception e) {
        }
    }

    /**
     * Dispatches by view id. Thumbnails store a drawable id, the toggle turns the feature off or
     * starts cropping the current wallpaper, cancel closes the screen, and any of the four gallery
     * views opens the picker.
     */
    @Override
    public void onClick(View view) {
        // Each thumbnail branch stores false for the photo option and then the id of its matching
        // bundled drawable, so the two preferences are always written together.
        if (view.getId() == R.id.Wallpaper_img_1) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg1);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if (view.getId() == R.id.Wallpaper_img_2) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg2);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if (view.getId() == R.id.Wallpaper_img_3) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg3);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if (view.getId() == R.id.Wallpaper_img_4) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg4);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if (view.getId() == R.id.Wallpaper_img_5) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg5);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if ((view.getId() == R.id.Wallpaper_img_6)) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg6);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if ((view.getId() == R.id.Wallpaper_img_7)) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg7);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if ((view.getId() == R.id.Wallpaper_img_8)) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg8);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if ((view.getId() == R.id.Wallpaper_img_9)) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg9);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if ((view.getId() == R.id.Wallpaper_img_10)) {
            AppPreferences.setSelectPhotoEnabled(getApplicationContext(), false);
            AppPreferences.setWallpaperPosition(getApplicationContext(), R.drawable.backgroundbg10);
            Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
        } else if ((view.getId() == R.id.Wallpaper_img_onoff)) {
            // Turning off only updates the preference and the image. Turning on does not store
            // true here; it loads the system wallpaper and opens the crop dialog, leaving the rest
            // to that dialog's listeners.
            if (AppPreferences.isWallpaperEnabled(getApplicationContext())) {
                AppPreferences.setWallpaperEnabled(getApplicationContext(), false);
                this.toggleImage.setImageResource(R.drawable.offbutton);
            } else {
                // drawableToBitmap returns the drawable's own bitmap for a BitmapDrawable, which
                // can be null, hence the check before the dialog is shown.
                CollageApp.photoBitmap = drawableToBitmap(WallpaperManager.getInstance(this).getFastDrawable());
                if (CollageApp.photoBitmap != null) {
                    showCropDialog();
                } else {
                    Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
                }
            }
        } else if ((view.getId() == R.id.Wallpaper_cancels)) {
            overridePendingTransition(R.anim.animation_trans_right_in, R.anim.animation_trans_right_out);
            finish();
        } else if (((view.getId() == R.id.Wallpaper_act_galleryas) || (view.getId() == R.id.Wallpaper_img_gallerys) || (view.getId() == R.id.Wallpaper_click_gallery) || (view.getId() == R.id.Wallpaper_lin_childs))) {
            try {
                if (checkStoragePermission(this)) {
                    this.pickImageFromGallery();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the crop dialog for CollageApp.photoBitmap, which callers must set first. Any
     * exception is swallowed, so on failure no dialog appears and nothing is reported.
     */
    @SuppressLint("NewApi")
    public void showCropDialog() {
        try {
            final Dialog dialog = new Dialog(Lpaqiotreasf1.this, R.style.Dialog_full_widthas);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.larteraiog1);

            RelativeLayout lMainRel = (RelativeLayout) dialog.findViewById(R.id.Photo_crop_dial_relatives);
            final TouchImageView photoImageView = (TouchImageView) dialog.findViewById(R.id.Photo_crop_dial_crops);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            // The crop frame is two thirds of the screen on each side: a 1080 x 1920 display gives
            // a 720 x 1280 frame.
            int w = (int) (screenWidth / 1.5);
            int h = (int) (screenHeight / 1.5);
            lMainRel.getLayoutParams().width = w;
            lMainRel.getLayoutParams().height = h;

            {
                // The image view shows the shared bitmap itself; the save and rotate listeners
                // below get the dialog, frame and view they act on.
                photoImageView.setImageBitmap(CollageApp.photoBitmap);
                photoImageView.setOnTouchImageViewListener(new EmptyActionCallback(this));
            }
            Button saveButton = (Button) dialog.findViewById(R.id.Photo_crop_dial_cropsaves);
            saveButton.setOnClickListener(new SaveCropClickListener(this, dialog, lMainRel));
            Button mButRotate = (Button) dialog.findViewById(R.id.Photo_crop_dial_rotates);
            mButRotate.setOnClickListener(new RotateImageClickListener(this, photoImageView));
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Request code 1 here must match case 1 in onActivityResult, which copies the returned content
     * into the temp file.
     */
    private void pickImageFromGallery() {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, 1);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // Try-with-resources closes both streams before the file is decoded, so
                        // the decode sees the fully flushed copy; a null data URI throws and lands
                        // in the logging catch.
                        try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile)) {
                            copyStream(inputStream, fileOutputStream);
                        }

                        CollageApp.photoBitmap = loadScaledBitmap(this.tempPhotoFile.getPath());
                        if (CollageApp.photoBitmap != null) {
                            showCropDialog();
                        } else {
                            Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e("Act_Camera_Gallary", "Error while creating temp file", e);
                    }
                    break;

                case 2:
                    try {
                        CollageApp.photoBitmap = loadScaledBitmap(this.tempPhotoFile.getPath());
                        if (CollageApp.photoBitmap != null) {
                            showCropDialog();
                        } else {
                            Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 3:
                    try {
                        BitmapFactory.decodeFile(this.tempPhotoFile.getPath());
                    } catch (Exception e) {
                    }
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. A read or write error reaches the caller, so a
     * partial copy is not used. The caller closes both streams.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while (true) {
            bytesRead = input.read(buffer);
            if (bytesRead == -1)
                break;
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Decodes the file in two passes: a bounds-only pass to read its size, then a real decode with
     * a power-of-two sample size. Returns null when the file cannot be opened, and BitmapFactory
     * also gives null for data it cannot decode.
     */
    private Bitmap loadScaledBitmap(String fileName) {
        InputStream in = null;
        Uri uri = this.fileToUri(fileName);
        try {
            in = contentResolver.openInputStream(uri);
            BitmapFactory.Options dbo = new BitmapFactory.Options();
            dbo.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, dbo);
            in.close();

            int rotatedWidth, rotatedHeight;

            // Only the larger of the two values is used below, so which variable holds which side
            // does not change the result.
            rotatedWidth = dbo.outHeight;
            rotatedHeight = dbo.outWidth;

            int maxSize = Math.max(rotatedWidth, rotatedHeight);

            // Power-of-two sample size that brings the larger side down to about maxBitmapSize
            int inSampleSize = 1;
            if (maxSize > maxBitmapSize) {
                // Example: a 4000 px side gives 1024/4000 = 0.256, log base 0.5 of that is about
                // 1.97, rounding to 2 gives sample 4 and a 1000 px side. A 2800 px side gives
                // about 1.45, rounded to 1, so sample 2 leaves 1400 px, above the limit.
                inSampleSize = (int) Math.pow(2, (int) Math.round(Math.log(maxBitmapSize / (double) maxSize) / Math.log(0.5)));
            }

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = inSampleSize;
            in = contentResolver.openInputStream(uri);
            Bitmap tempBitmap = BitmapFactory.decodeStream(in, null, bitmapOptions);
            in.close();

            return tempBitmap;
        } catch (FileNotFoundException e) {
            Log.e("Act_Camera_Gallary", "file " + fileName + " not found");
        } catch (IOException e) {
            Log.e("Act_Camera_Gallary", "file " + fileName + " not found");
        }
        return null;
    }

    private Uri fileToUri(String fileName) {
        // A file URI lets the content resolver open plain files as well as content from providers.
        return Uri.fromFile(new File(fileName));
    }

    /**
     * Writes the PNG to external storage under DCIM and then the app_name string, as Phone_BG.png.
     * Missing folders are created, and only FileNotFoundException and IOException are caught and
     * printed.
     */
    final void saveBitmapToPng(final String dirName, final int type, final Bitmap bitmap) {
        ByteArrayOutputStream outstr = null;
        String path = Environment.getExternalStorageDirectory().toString() + "/DCIM/"
                + getApplicationContext().getResources().getString(R.string.app_name) + "/";
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File dcimImagePNG = new File(path, wallpaperFileName + ".png");
            // The old file is removed first because the stream below opens in append mode; without
            // the delete the new PNG bytes would be added after the old ones.
            dcimImagePNG.delete();

            outstr = new ByteArrayOutputStream();

            // The scanner intent is built before writing, but it is sent only after the write
            // succeeds; an exception skips the broadcast.
            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path, wallpaperFileName + ".png");
            Uri contentUri = Uri.fromFile(file);
            mediaScannerIntent.setData(contentUri);

            // The whole PNG is encoded in memory at quality 100, which PNG ignores as it is
            // lossless, and then written in one call.
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file, true);

            // Writes the field bitmap; the parameter is not used
            wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
            fo.write(outstr.toByteArray());
            fo.close();
            // The gallery scans the file once it is written.
            sendBroadcast(mediaScannerIntent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    Bitmap blurBitmap(Bitmap bitmap, float blurRadius) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(this);

        Allocation in = Allocation.createFromBitmap(rs, bitmap);
        Allocation out = Allocation.createFromBitmap(rs, outBitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(in);
        script.setRadius(blurRadius);
        script.forEach(out);

        out.copyTo(outBitmap);
        // The context is destroyed after the copy back, and each later pass creates its own.
        rs.destroy();
        outBitmap = this.blurBitmapOnce(outBitmap, 25.0f);
        outBitmap = this.blurBitmapOnce(outBitmap, 25.0f);
        outBitmap = this.blurBitmapOnce(outBitmap, 25.0f);
        outBitmap = this.blurBitmapOnce(outBitmap, 25.0f);
        outBitmap = this.blurBitmapOnce(outBitmap, 25.0f);
        return outBitmap;
    }


    @SuppressLint("NewApi")
    private Bitmap blurBitmapOnce(Bitmap bitmap, float blurRadius) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(this);

        Allocation in = Allocation.createFromBitmap(rs, bitmap);
        Allocation out = Allocation.createFromBitmap(rs, outBitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(in);
        script.setRadius(blurRadius);
        script.forEach(out);

        out.copyTo(outBitmap);
        rs.destroy();
        return outBitmap;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes only after super.onResume, the reverse of the order in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the transition call replaces the
        // default close animation with the right-slide pair.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_trans_right_in, R.anim.animation_trans_right_out);
        finish();
    }

    /**
     * Full-screen dialog shown after a storage permission denial; it cannot be dismissed by
     * touching outside, so one of its two buttons has to handle it.
     */
    private void showPermissionDialog() {
        Dialog dialog = new Dialog(Lpaqiotreasf1.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.larteraiom1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        Button PermissinDaialAftersometime = (Button) dialog.findViewById(R.id.Permissin_daial_aftersometime);
        Button PermissinDaialDonepermission = (Button) dialog.findViewById(R.id.Permissin_daial_donepermission);
        PermissinDaialAftersometime.setOnClickListener(new DialogCloseListener(this, dialog));
        PermissinDaialDonepermission.setOnClickListener(new PermissionDoneListener(this, dialog));

        dialog.show();
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since the only request made asks for one permission. A
        // grant does nothing here, so the picker is not reopened by itself.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            this.showPermissionDialog();
        }
    }

    // Also used by the contact photo pickers, which copy through a temp file on external storage.
    @SuppressLint("NewApi")
    public static boolean checkStoragePermission(Activity activity) {
        // Below Android M permissions are granted at install, so the method returns true without a
        // check.
        boolean allowed = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int result = activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                allowed = false;
            }
        }

        if (!allowed) {
            // Request code 1 is separate from the activity request code 1 used for the picker; the
            // answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        return allowed;
    }

    /**
     * Shows a promotion dialog filled from CollageApp's static banner, icon, title and
     * description. The dialog is shown before its views are found and sized, so the heights set
     * below apply after it is already visible.
     */
    public void showInfoDialog() {
        Dialog dialog = new Dialog(Lpaqiotreasf1.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.loadxasdv1);
        dialog.setCancelable(true);
        dialog.show();

        RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(R.id.shorrelatives);
        LinearLayout cancelLy = (LinearLayout) dialog.findViewById(R.id.mainsliderunshow);
        LinearLayout mainLy = (LinearLayout) dialog.findViewById(R.id.libayoiters);
        Button installButton = (Button) dialog.findViewById(R.id.installnames);

        // Multiplying before dividing keeps the precision of integer math: a screen width of 400
        // gives a 360 px dialog here and a 200 px banner below.
        int h = CollageApp.screenWidth * 90 / 100;
        mainLayout.getLayoutParams().height = h;
        ImageView ImageViewBanner = (ImageView) dialog.findViewById(R.id.banerimgviwr);
        ImageView ImageViewIcon = (ImageView) dialog.findViewById(R.id.imgviews);
        TextView TextViewName = (TextView) dialog.findViewById(R.id.namtextnames);
        TextView TextViewDescription = (TextView) dialog.findViewById(R.id.descriptions);

        ImageViewBanner.setImageResource(CollageApp.candyBannerRes);
        ImageViewIcon.setImageResource(CollageApp.candyIconRes);
        TextViewName.setText(CollageApp.candyTitle);
        TextViewDescription.setText(CollageApp.candyDescription);

        h = CollageApp.screenWidth * 50 / 100;
        ImageViewBanner.getLayoutParams().height = h;

        // Tapping the content area, the cancel strip or the install button each hands the dialog
        // to its own listener, which decides how it closes.
        mainLy.setOnClickListener(new DialogHideListener(this, dialog));
        cancelLy.setOnClickListener(new DialogExitListener(this, dialog));
        installButton.setOnClickListener(new MoreAppsListener(this, dialog));
    }

    /**
     * A BitmapDrawable yields its own bitmap object, not a copy, so changes to the result affect
     * the drawable. Any other drawable is drawn at its intrinsic size onto a new ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        // Drawables without an intrinsic size get 1 pixel in that dimension
        int width = drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas so the drawable fills the bitmap exactly, a 1 x 1 bitmap
        // included.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


}
