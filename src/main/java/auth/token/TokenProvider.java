package auth.token;

import g.b.d.a.g_2;

/**
 * Looked up from AppInstance by CrashUploader; supplies the token each crash upload needs.
 */
public interface TokenProvider {
    g_2<TokenResult> getTokenTask();
}
