/*
 * Chooses and creates a cache folder: a hidden folder at the root of external storage when that
 * storage is mounted, else the app's internal cache directory.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDirectory {
    private File dir;

    public CacheDirectory(final Context context) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.dir = new File(Environment.getExternalStorageDirectory(), ".Android_Card");
        } else {
            this.dir = context.getCacheDir();
        }
        if (!this.dir.exists()) {
            this.dir.mkdirs();
        }
    }
}
