/*
 * Error logging gated by Android's loggable check for the "AGC_LOG" tag, with "[AGC_LOG]" put
 * before each caller's tag.
 */
package app.log;

import android.util.Log;

public class AgcLogger {

    public static boolean isLoggable(int level) {
        return Log.isLoggable("AGC_LOG", level);
    }

    public void logError(String tag, String msgext, Throwable ex) {
        if (isLoggable(Log.ERROR)) {
            Log.e("[AGC_LOG]" + tag, msgext, ex);
        }
    }
}
