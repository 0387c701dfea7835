/*
 * Holds one private HashMap wrapped with Collections.synchronizedMap, so each single map call is
 * synchronized.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SynchronizedCache {
    private Map cache = Collections.synchronizedMap(new HashMap());
}
