/*
 * Application class that holds process-wide static state shared between screens: the photo
 * bitmaps, the current number and name, the screen size, navigation flags, and text and drawables
 * for three promoted apps. On process start it starts CallService when either call-screen setting
 * is on. It also offers static helpers for a network check, forced garbage collection and applying
 * two asset fonts to a TextView. The static fields last only as long as the process, so values set
 * by one screen are lost once the process is killed.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import phone.android.dialer.caller.contacts.callapp.free.pro.screen.full.CallService;

public class CollageApp extends Application {

	public static String adsByLabel = "Ads By";
	public static String marketSearchUrl = "market://search?q=pub:Sample+Studio";
	/**
	 * Prefix for a market details URI; callers append a package name to it.
	 */
	public static String marketDetailsUrl = "market://details?id=";
	
	/**
	 * Static bitmaps shared between screens. They keep their pixel memory alive until they are
	 * reset to null or the process ends.
	 */
	public static Bitmap photoBitmap = null, bitmapTwo = null, bitmapThree = null;
	public static Boolean openedFromContacts = false, pickingFavorite = false, openedFromFavorites = false;
	public static Bitmap currentBitmap;
	public static int currentIndex, screenHeight, screenWidth;
	public static String currentNumber, currentName;

	/**
	 * Title, package, description and two drawable IDs for one promoted app. RateAppListener opens
	 * the birthday package and MoreAppsListener opens the candy package.
	 */
	public static String birthdayTitle = "Birthday Photo Collage";
	public static String birthdayPackage = "com.example.promoapp1";
	public static String birthdayDescription = "Birthday Photo Collage helps you combine multiple photos with various frame patterns and photo grids, then share them at a time! Birthday Photo Collage : Pic Editor Contains many Tools like Text & Free Collage and Grid Collage, Cascade Insta Square and Photo Sticker.";
	public static int birthdayBannerRes = R.drawable.birthdaybanner;
	public static int birthdayIconRes = R.drawable.brithdaycollag300;

	public static String missYouTitle = "Miss You Photo Collage";
	public static String missYouPackage = "com.example.promoapp2";
	public static String missYouDescription = "Miss You Photo Collage helps you combine multiple photos with various frame patterns and photo grids, then share them at a time! Miss You Photo Collage : Pic Editor Contains many Tools like Text & Free Collage and Grid Collage, Cascade Insta Square and Photo Sticker.";
	public static int missYouBannerRes = R.drawable.missyoubanner;
	public static int missYouIconRes = R.drawable.missyoucollage300;

	public static String candyTitle = "Candy Selfie Camera HD";
	public static String candyPackage = "com.example.promoapp3";
	public static String candyDescription = "Candy Selfie Camera is a beautiful designed simple and intuitive interface Photo camera application to capture the moments with real photo filter, effects, Text Style, Decorative Frame, Colourful Emoji and Sticker and photo collages etc.";
	public static int candyBannerRes = R.drawable.candyselfiebanner;
	public static int candyIconRes = R.drawable.candyselfiecam300;
	
	/**
	 * The call screens need CallService, which does not outlive the process: it is started again
	 * whenever the process starts with either screen switched on.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		if (AppPreferences.isIncomingEnabled(this) || AppPreferences.isOutgoingEnabled(this)) {
			// startService can throw, for example IllegalStateException when the app may not start
			// a background service. The exception is swallowed so application start-up still
			// completes, but the service is then left not running.
			try {
				startService(new Intent(this, CallService.class));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Requests finalization and then garbage collection twice. These calls are only hints that the
	 * runtime may ignore, so no memory is guaranteed to be freed.
	 */
	public static void runGarbageCollection() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * Returns true while a network is still connecting as well as once it is connected, so a later
	 * request can still fail. getActiveNetworkInfo returns null when there is no active network,
	 * which yields false.
	 */
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(
          Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
        {
          return true;
        }
        else
        {
          return false;
        }
    }
	
	/**
	 * Loads the typeface from assets again on every call instead of caching it. createFromAsset
	 * throws if fonts/nameone.ttf is missing.
	 */
	public static void applyNameOneFont(Context context, TextView txt) {
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/nameone.ttf"); 
		txt.setTypeface(tf);
	}
	
	/**
	 * Works the same way as applyNameOneFont, but with fonts/namesecond.ttf.
	 */
	public static void applyNameSecondFont(Context context, TextView txt) {
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/namesecond.ttf"); 
		txt.setTypeface(tf);
	}
	
}
