/*
 * Full-screen incoming-call view. On construction, and again each time it is attached to a window,
 * it reads the caller number from AppPreferences and looks up the contact id, name and photo in
 * the contacts provider. It then fills the name, number and photo widgets and picks a background
 * from the system wallpaper, a saved PNG or a stored resource. The answer, reject and SMS buttons
 * get listeners that read its package-private fields (context, stateReceiver, textnumber) and call
 * endCall. A PHONE_STATE receiver is held in stateReceiver, and the listeners and the receiver
 * clear that field after unregistering it.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro.screen.full;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.telephony.ITelephony;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import phone.android.dialer.caller.contacts.callapp.free.pro.R;
import phone.android.dialer.caller.contacts.callapp.free.pro.AppPreferences;
import phone.android.dialer.caller.contacts.callapp.free.pro.CollageApp;
import phone.android.dialer.caller.contacts.callapp.free.pro.view.dialers.CircularImageView;

@SuppressWarnings("ALL")
public class IncomingCallView extends FrameLayout {

    /**
     * Receiver now registered for PHONE_STATE, or null. PhoneStateReceiver and the button
     * listeners unregister it and set the field back to null, which lets registerStateReceiver add
     * a new one later.
     */
    PhoneStateReceiver stateReceiver;
    /**
     * Context given to the constructor. It is used for system services and provider queries, and
     * the listeners use it to start activities and to unregister the receiver.
     */
    Context context;
    private TelephonyManager telephonyManager;
    private AudioManager audioManager;

    /**
     * Hidden telephony interface set by bindTelephony; a failed reflective lookup leaves it as it
     * was.
     */
    ITelephony telineinf;

    private KeyguardManager keyguardManager;
    CircularImageView imageViewerphoto;
    TextView textnamr, textnumber;

    /**
     * Caller number read from AppPreferences; an empty string is treated as an unknown caller.
     */
    String number;
    String diaplayname;
    LinearLayout linyouts;
    boolean viability = true;

    public IncomingCallView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Set before inflating, so CallEventReceiver sees a call screen as up even when later
        // setup throws and the exception is swallowed.
        CallEventReceiver.inCall = true;
        inflate(getContext(), R.layout.larteraioj1, this);

        // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe show them for a
        // moment without clearing these flags.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Button button_cut_call = (Button) findViewById(R.id.Incoming_screen_reject_call);
        Button button_recive_call = (Button) findViewById(R.id.Incoming_screen_recive_call);
        Button button_send_sms = (Button) findViewById(R.id.Incoming_screen_sms_btn);
        linyouts = (LinearLayout) findViewById(R.id.Incoming_screen_linyers);
        keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // The background, listener, receiver and text setup share one try block, so an exception
        // in an earlier step skips every later one, including the button listeners.
        try {
            // Background order: the system wallpaper if that is enabled; otherwise DCIM/<app
            // name>/Phone_BG.png if photo selection is enabled and the file decodes; otherwise the
            // resource id stored as the wallpaper position.
            if (AppPreferences.isWallpaperEnabled(context)) {
                final WallpaperManager wall = WallpaperManager.getInstance(context);
                @SuppressLint("NewApi")
                Bitmap b = toBitmap(wall.getFastDrawable());
                BitmapDrawable background = new BitmapDrawable(getResources(), b);
                linyouts.setBackground(background);
            } else {
                if (AppPreferences.isSelectPhotoEnabled(context)) {
                    String savePath = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + context.getResources().getString(R.string.app_name);
                    Bitmap bitmap = BitmapFactory.decodeFile(savePath + "/Phone_BG" + ".png");
                    // decodeFile returns null when the file is missing or cannot be decoded, and
                    // the code then falls back to the stored resource.
                    if (bitmap == null) {
                        linyouts.setBackgroundResource(AppPreferences.getWallpaperPosition(context));
                    } else {

                        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
                        linyouts.setBackground(background);
                    }
                } else {
                    linyouts.setBackgroundResource(AppPreferences.getWallpaperPosition(context));
                }
            }

            button_send_sms.setOnClickListener(new SmsButtonListener(this));
            button_recive_call.setOnClickListener(new CallButtonListener(this));
            button_cut_call.setOnClickListener(new RejectCallListener(this));

            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // bindTelephony reads telephonyManager, so it must run after the assignment above.
            bindTelephony();
            registerStateReceiver();
            number = AppPreferences.getCallerNumber(context);
            String id = "";
            // An empty number skips both provider lookups, which leaves id empty and the name
            // Unknown.
            if (number.equalsIgnoreCase("")) {
                id = "";
                diaplayname = "Unknown";
            } else {

                id = lookupContactId(number);
                diaplayname = lookupDisplayName(number);
            }
            // An empty id means no contact matched or the number was empty. The name is then
            // forced to Unknown and the placeholder is set as the photo view's background.
            if (id.equals("")) {

                try {
                    textnamr = (TextView) findViewById(R.id.Incoming_screen_textshow);
                    textnumber = (TextView) findViewById(R.id.Incoming_screen_number_text);
                    diaplayname = "Unknown";
                    textnamr.setText(diaplayname);
                    textnumber.setText(number);
                    imageViewerphoto = (CircularImageView) findViewById(R.id.Incoming_screen_photo_viewr);
                    // Clearing the image bitmap lets the placeholder background show through the
                    // view.
                    imageViewerphoto.setImageBitmap(null);
                    imageViewerphoto.setBackgroundResource(R.drawable.unkonwnphoto);
                } catch (Exception ex) {
                }
            } else {
                try {
                    textnamr = (TextView) findViewById(R.id.Incoming_screen_textshow);
                    textnumber = (TextView) findViewById(R.id.Incoming_screen_number_text);
                    textnamr.setText(diaplayname);
                    textnumber.setText(number);
                    imageViewerphoto = (CircularImageView) findViewById(R.id.Incoming_screen_photo_viewr);
                    imageViewerphoto.setImageBitmap(null);

                    imageViewerphoto.setImageBitmap(IncomingCallView.loadContactPhoto(context, number));
                } catch (Exception ex) {
                }
            }

            CollageApp.applyNameOneFont(context, textnamr);
            CollageApp.applyNameOneFont(context, textnumber);

            // Stores the final name, which is Unknown whenever no contact id was found.
            AppPreferences.setCallerName(context, diaplayname);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the caller's contact photo by trying three sources in order: a contact found through
     * a phone filter query, then a contact found through a PhoneLookup query, then the bundled
     * unknown-photo drawable. The number argument is not read, because both lookups use the number
     * stored in AppPreferences. Each stage catches its own exceptions, so a failure only moves on
     * to the next stage. The result is null only if the bundled drawable also fails to decode.
     */
    @SuppressLint("UseValueOf")
    public static Bitmap loadContactPhoto(Context context, String number) {
        String lookupId = null;
        String number1 = AppPreferences.getCallerNumber(context);
        // Stays 0 when no row matches, and the first stage then opens the photo for contact id 0.
        int contact_id = 0;
        try {
            String[] projection = {ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID};


            Uri contactUri = Uri.withAppendedPath(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                    Uri.encode(number1));


            Cursor data = context.getContentResolver().query(contactUri, projection, null, null, null);
            // Only the first matching row is used.
            if (data.moveToFirst()) {
                contact_id = data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

            }
            data.close();
        } catch (Exception ex) {
        }

        Bitmap photo = null;
        try {
            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contact_id));

            InputStream photo_stream = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.getContentResolver(), contactUri);

            if (photo_stream != null) {
                photo = BitmapFactory.decodeStream(photo_stream);
            } else {
                photo = null;
            }
            // With a null stream, either the assert fires or close() throws a
            // NullPointerException; in both cases the catch leaves photo null and the next stage
            // runs.
            assert photo_stream != null;
            photo_stream.close();

        } catch (Exception ex) {
        }


        if (photo == null) {

            try {
                ContentResolver cr = context.getContentResolver();
                Uri uri = Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(number1));
                Cursor cursor = cr.query(uri,
                        new String[]{
                                ContactsContract.PhoneLookup.DISPLAY_NAME,
                                ContactsContract.PhoneLookup._ID},
                        null,
                        null,
                        null);

                if (cursor != null) {
                    // The loop keeps the _ID of the last matching row, whereas the first stage
                    // took the first row.
                    while (cursor.moveToNext()) {
                        lookupId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.Entity._ID));
                    }
                    cursor.close();
                }

                // If no row matched, lookupId is null and new Long(null) throws
                // NumberFormatException, so this stage ends in the catch with photo still null.
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(lookupId));

                InputStream photo_stream = ContactsContract.Contacts.openContactPhotoInputStream(
                        context.getContentResolver(), contactUri);

                if (photo_stream != null) {
                    photo = BitmapFactory.decodeStream(photo_stream);
                }
                assert photo_stream != null;
                photo_stream.close();

            } catch (Exception ex) {
            }
        }
        if (photo == null) {
            try {
                // Final fallback, so callers get a bitmap even when neither contact lookup found a
                // photo.
                photo = BitmapFactory.decodeResource(context
                        .getResources(), R.drawable.unkonwnphoto);
            } catch (Exception ex) {
            }
        }
        return photo;

    }

    /**
     * Returns the PhoneLookup _ID of the first contact matching number, as a string. It returns an
     * empty string when nothing matches or reading fails. A null cursor throws inside the try and
     * also gives the empty string.
     */
    public String lookupContactId(String number) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        Cursor cursor = cr.query(uri,
                new String[]{
                        ContactsContract.PhoneLookup.DISPLAY_NAME,
                        ContactsContract.PhoneLookup._ID},
                null,
                null,
                null);
        String id = "";
        try {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();

                id = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
            }
            cursor.close();
        } catch (Exception ex) {
        }
        // System.out output goes to logcat on Android.
        System.out.println(id);
        return id;
    }

    // Obtains the hidden telephony interface through TelephonyManager.getITelephony().
    private void bindTelephony() {
        Method iTel;

        try {
            // The method is looked up on the runtime class of telephonyManager. A null manager or
            // a missing method lands in the catch and leaves telineinf unchanged.
            iTel = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
            // getITelephony is not public, so it must be made accessible before invoke.
            iTel.setAccessible(true);


            telineinf = (ITelephony) iTel.invoke(telephonyManager);

        } catch (Exception e) {
        }
    }

    // Ends the call through the hidden ITelephony service looked up via ServiceManager.
    final void endCall() {
        try {
            Class<?> telephonyClass = Class.forName("com.android.internal.telephony.ITelephony");

            // Takes the first nested class of ITelephony as the stub whose static asInterface
            // turns the phone binder into an ITelephony.
            Class<?> stubClass = telephonyClass.getClasses()[0];

            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");

            Class<?> serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");

            Method getService = serviceManagerClass.getMethod("getService", String.class);

            Method asInterface = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);

            Binder tmpBinder = new Binder();
            tmpBinder.attachInterface(null, "fake");

            Object serviceManagerObject = asInterface.invoke(null, tmpBinder);
            IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");

            Method serviceMethod = stubClass.getMethod("asInterface", IBinder.class);
            Object telephonyObject = serviceMethod.invoke(null, retbinder);
            Method endCall = telephonyClass.getMethod("endCall");
            // Every failure, from a missing class to a refused call, is swallowed, so callers get
            // no signal about whether the call ended.
            endCall.invoke(telephonyObject);
        } catch (Exception e) {
        }
    }

    /**
     * Repeats the constructor's setup each time the view is attached. It hides the system bars,
     * registers a phone-state receiver if none is held, sets CallEventReceiver.inCall, rebinds
     * telephony, and refreshes the name, number, photo and background. Unlike initViews, the
     * wallpaper-enabled branch here loads the saved Phone_BG.png rather than the system wallpaper.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Adds a new receiver if a listener or PhoneStateReceiver cleared stateReceiver since the
        // last registration, and does nothing while one is still held.
        registerStateReceiver();

        CallEventReceiver.inCall = true;

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        bindTelephony();

        number = AppPreferences.getCallerNumber(context);
        String id = "";
        if (number.equalsIgnoreCase("")) {
            id = "";
            diaplayname = "Unknown";
        } else {
            // Unlike in initViews, these lookups are outside any try, so an exception from them
            // ends this method.
            id = lookupContactId(number);
            diaplayname = lookupDisplayName(number);
        }
        if (id.equals("")) {
            try {
                textnamr = (TextView) findViewById(R.id.Incoming_screen_textshow);
                textnumber = (TextView) findViewById(R.id.Incoming_screen_number_text);
                diaplayname = "Unknown";
                textnamr.setText(diaplayname);
                textnumber.setText(number);
                imageViewerphoto = (CircularImageView) findViewById(R.id.Incoming_screen_photo_viewr);
                imageViewerphoto.setImageBitmap(null);
                imageViewerphoto.setBackgroundResource(R.drawable.unkonwnphoto);
            } catch (Exception ex) {
            }
        } else {
            try {
                textnamr = (TextView) findViewById(R.id.Incoming_screen_textshow);
                textnumber = (TextView) findViewById(R.id.Incoming_screen_number_text);
                textnamr.setText(diaplayname);
                textnumber.setText(number);
                imageViewerphoto = (CircularImageView) findViewById(R.id.Incoming_screen_photo_viewr);
                imageViewerphoto.setImageBitmap(null);
                imageViewerphoto.setImageBitmap(IncomingCallView.loadContactPhoto(context, number));
            } catch (Exception ex) {
            }
        }

        // This block has its own try, so a background failure still lets the fonts below be
        // applied.
        try {
            if (AppPreferences.isWallpaperEnabled(context)) {
                String savePath = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + context.getResources().getString(R.string.app_name);
                Bitmap bitmap = BitmapFactory.decodeFile(savePath + "/Phone_BG" + ".png");
                if (bitmap == null) {
                    linyouts.setBackgroundResource(AppPreferences.getWallpaperPosition(context));
                } else {
                    BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
                    linyouts.setBackground(background);
                }
            } else {
                if (AppPreferences.isSelectPhotoEnabled(context)) {
                    String savePath = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + context.getResources().getString(R.string.app_name);
                    Bitmap bitmap = BitmapFactory.decodeFile(savePath + "/Phone_BG" + ".png");
                    if (bitmap == null) {
                        linyouts.setBackgroundResource(AppPreferences.getWallpaperPosition(context));
                    } else {
                        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
                        linyouts.setBackground(background);
                    }
                } else {
                    linyouts.setBackgroundResource(AppPreferences.getWallpaperPosition(context));
                }
            }

            AppPreferences.setCallerName(context, diaplayname);
        } catch (Exception ex) {
        }

        CollageApp.applyNameOneFont(context, textnamr);
        CollageApp.applyNameOneFont(context, textnumber);
    }

    /**
     * Returns the display name of the first contact matching number, or an empty string if none
     * matches. It starts with the old Contacts.Phones filter URI and a name column, and switches
     * to PhoneLookup's filter URI and DISPLAY_NAME when reflection finds that field. Both paths
     * read column 0 of the first row. A null cursor is not caught here and throws to the caller.
     */
    public String lookupDisplayName(String number) {


        Uri contactUri = Contacts.Phones.CONTENT_FILTER_URL;
        String projection[] = {"name"};


        try {
            Field tmp = Class.forName("android.provider.ContactsContract$PhoneLookup").getField("CONTENT_FILTER_URI");
            // Field.get ignores its argument for a static field, so passing contactUri only fills
            // the parameter.
            contactUri = (Uri) tmp.get(contactUri);
            projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
        } catch (Exception e) {
            // no such field so we stay with the old api
        }

        Uri uriNumber = Uri.withAppendedPath(contactUri, Uri.encode(number));
        Cursor cur = context.getContentResolver().query(uriNumber, projection, null, null, null);
        String result = "";

        if (cur.moveToFirst()) {
            result = cur.getString(0);
        }
        cur.close();

        return result;
    }

    /**
     * Converts any Drawable to a Bitmap. A BitmapDrawable's own bitmap is returned as it is; any
     * other drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            // Drawables with no intrinsic size report -1, and clamping to 1 keeps createBitmap
            // from throwing. For example, a color drawable becomes a 1x1 bitmap.
            width = width > 0 ? width : 1;
            int height = drawable.getIntrinsicHeight();
            height = height > 0 ? height : 1;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Registers a new PhoneStateReceiver and keeps it in stateReceiver, so listeners and the
     * receiver itself can unregister it. One already registered is kept, so none is left behind.
     */
    private void registerStateReceiver() {
        if (stateReceiver != null) return;
        // Listen for phone state changes.
        stateReceiver = new PhoneStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        // Registered on context, so it must be unregistered on the same context, which is what the
        // listeners and PhoneStateReceiver do.
        context.registerReceiver(stateReceiver, filter);
    }


}
