/*
 * Process-wide singleton holding a mutable Context that callers set and read directly.
 */
package app.auth.token;

import android.content.Context;

public class TokenContextHolder {
    public static final TokenContextHolder INSTANCE = new TokenContextHolder();
    public Context context;
}
