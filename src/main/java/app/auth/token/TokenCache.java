/*
 * Holds an access token with its lifetime and a deadline computed on this device. The annotations
 * tie each field to an encrypted shared-preference key, and isTokenValid checks the token against
 * the stored deadline.
 */
package app.auth.token;

import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.datastore.annotation.SharedPreference;

import auth.token.TokenResult;

public class TokenCache implements TokenResult {
    @SharedPreference(fileName = "com.huawei.agconnect", key = "tokenString", crypto = AgcCrypto.class)
    public String tokenString = null;

    @SharedPreference(fileName = "com.huawei.agconnect", key = "expires", crypto = AgcCrypto.class)
    public long expires;

    @SharedPreference(fileName = "com.huawei.agconnect", key = "validTime", crypto = AgcCrypto.class)
    public long validTime = 0;

    public TokenCache(String tokenString, long expires) {
        this.tokenString = tokenString;
        this.expires = expires;
        // expires is in seconds and the deadline is set 120,000 ms early; for example, expires
        // 3600 gives now + 3,480,000 ms.
        validTime = (expires * 1000) + System.currentTimeMillis() - 120000;
    }

    /**
     * Leaves tokenString null and validTime 0, so isTokenValid is false until the fields are
     * filled.
     */
    public TokenCache() {

    }

    @Override
    public String getToken() {
        return tokenString;
    }

    @Override
    public long getExpiration() {
        return expires;
    }

    public boolean isTokenValid() {
        return tokenString != null && System.currentTimeMillis() <= validTime;
    }

}
