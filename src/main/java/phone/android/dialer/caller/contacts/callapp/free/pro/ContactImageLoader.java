/*
 * Holds the parts of a contact image loader, all built in the constructor: a SynchronizedCache, a
 * synchronized WeakHashMap whose entries drop once their keys are no longer referenced, a
 * CacheDirectory, the app icon as placeholder and a fixed pool of five threads.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContactImageLoader {
    CacheDirectory fileCache;
    ExecutorService executor;
    SynchronizedCache memoryCache;
    private Map cache;
    final int placeholderId;

    public ContactImageLoader(final Context context) {
        this.memoryCache = new SynchronizedCache();
        this.cache = Collections.synchronizedMap(new WeakHashMap<Object, String>());
        this.placeholderId = R.drawable.appicon;
        this.fileCache = new CacheDirectory(context);
        this.executor = Executors.newFixedThreadPool(5);
    }
}
