/*
 * Turns a millisecond duration into a rough English phrase using the largest whole unit, from
 * years down to seconds, such as '3 hours ago'.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint({"NewApi"})
public class TimeFormatter {
    private static final List UNIT_NAMES = Arrays.asList(new String[]{"year", "month", "day", "hour", "minute", "second"});

    // Parallel to UNIT_NAMES by index. A month counts as 30 days and a year as 365.
    private static final List UNIT_MILLIS = Arrays.asList(new Long[]{
            Long.valueOf(TimeUnit.DAYS.toMillis(365L)), Long.valueOf(TimeUnit.DAYS.toMillis(30L)),
            Long.valueOf(TimeUnit.DAYS.toMillis(1L)), Long.valueOf(TimeUnit.HOURS.toMillis(1L)),
            Long.valueOf(TimeUnit.MINUTES.toMillis(1L)), Long.valueOf(TimeUnit.SECONDS.toMillis(1L))});

    public static String format(long timeDifferenceMilliseconds) {
        StringBuffer res = new StringBuffer();

        StringBuffer found = null;
        for (int i = 0; i < UNIT_MILLIS.size(); i++) {
            try {
                // Integer division keeps only whole units. Example: 90,000 ms gives 0 years
                // through 0 hours, then 1 minute.
                long count = timeDifferenceMilliseconds / ((Long) UNIT_MILLIS.get(i)).longValue();

                // The first unit with a nonzero count wins, so larger units take precedence.
                if (count > 0L) {
                    found = res.append(count).append(" ").append((String) UNIT_NAMES.get(i));
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }

        // When no unit fits, found is null and the fallback below is returned
        try {
            // The plural 's' is always added, so 90,000 ms becomes '1 minutes ago'.
            found.append("s").append(" ago");

            if ("".equals(res.toString())) {
                return "0 second ago";
            }
        } catch (Exception e) {
            return "0 second ago";
        }
        return res.toString();
    }
}
