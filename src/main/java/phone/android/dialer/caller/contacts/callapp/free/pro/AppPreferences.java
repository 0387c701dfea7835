/*
 * Stores and reads the app's user settings through static helpers over one private
 * SharedPreferences file named after the package. Each getter returns a fixed default when its key
 * is absent. Each setter writes its key with commit(), so the value is on disk before the call
 * returns. Callers may pass any Context. Apart from its public static fields, the class keeps no
 * state of its own.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Context;
import android.os.Build;

public class AppPreferences {
    public static Boolean adShown = false;
    private static String incomingKey = "Incoming_CallerScreen_Ennabe";
    private static String outgoingKey = "Outgoing_CallerScreen_Ennabe";
    private static String wallpaperKey = "Wallpare_Ennabe";

    private static String smsTextKey = "Set_SMS_Default_Text";
    public static String pendingValue;

    private static String displayWidthKey = "Display_Width";
    private static String displayHeightKey = "Display_Hight";

    private static String wallpaperPositionKey = "Wallpaper_Positin";

    private static String callerNumberKey = "Caller_Number";
    private static String callerNameKey = "Caller_Name";

    private static String selectPhotoKey = "Select_Photo_Ennabe";
    private static String selectPhotoAltKey = "Select_photo";


    /**
     * With no stored value, the default follows the device API level: false on API 23 or later,
     * true below it. For example, a fresh install on API 22 reports the incoming screen as on.
     * Once setIncomingEnabled has run, the stored value wins on every level.
     */
    public static Boolean isIncomingEnabled(Context context) {
        // The default value depends on the API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(incomingKey, false);
        } else {
            return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(incomingKey, true);
        }
    }

    /**
     * Writes synchronously with commit() and ignores its boolean result, so a failed write goes
     * unreported. Passing a null Boolean throws when putBoolean unboxes it.
     */
    public static void setIncomingEnabled(Context context, Boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(incomingKey, value).commit();
    }

    /**
     * Uses the same defaulting rule as isIncomingEnabled for the outgoing key: false on API 23 and
     * above, true below, until a value is stored.
     */
    public static Boolean isOutgoingEnabled(Context context) {
        // The default value depends on the API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(outgoingKey, false);
        } else {
            return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(outgoingKey, true);
        }
    }

    public static void setOutgoingEnabled(Context context, Boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(outgoingKey, value).commit();
    }

    /**
     * Defaults to false on every API level, unlike the incoming and outgoing flags.
     */
    public static Boolean isSelectPhotoEnabled(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(selectPhotoKey, false);
    }

    public static void setSelectPhotoEnabled(Context context, Boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(selectPhotoKey, value).commit();
    }

    public static Boolean isWallpaperEnabled(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(wallpaperKey, false);
    }

    public static void setWallpaperEnabled(Context context, Boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(wallpaperKey, value).commit();
    }

    /**
     * Falls back to a built-in busy reply when no text has been saved. SaveMessageClickListener
     * stores only non-empty text, so a value saved through that path is never empty.
     */
    public static String getSmsText(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(smsTextKey, "I am busy now. will call you later...");
    }

    public static void setSmsText(Context context, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(smsTextKey, value).commit();
    }

    public static String getCallerNumber(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(callerNumberKey, "");
    }

    public static void setCallerNumber(Context context, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(callerNumberKey, value).commit();
    }

    public static void setCallerName(Context context, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(callerNameKey, value).commit();
    }

    public static void setDisplayWidth(Context context, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(displayWidthKey, value).commit();
    }

    public static void setDisplayHeight(Context context, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(displayHeightKey, value).commit();
    }

    /**
     * The stored int is a drawable resource ID, not an index, and the default is
     * R.drawable.backgroundbg1. Resource IDs can change between builds, so a saved value refers to
     * the same drawable only while the resources are unchanged.
     */
    public static int getWallpaperPosition(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(wallpaperPositionKey, R.drawable.backgroundbg1);
    }

    public static void setWallpaperPosition(Context context, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(wallpaperPositionKey, value).commit();
    }
}
