/*
 * Lazily created singleton around the shared-preference utility; getInstance is synchronized, so
 * concurrent first calls create one store.
 */
package app.auth.token;

import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class TokenPrefsStore {
    public static TokenPrefsStore instance;
    public SharedPrefUtil prefUtil = SharedPrefUtil.getInstance();

    public static synchronized TokenPrefsStore getInstance() {
        if (instance == null) {
            instance = new TokenPrefsStore();
        }
        return instance;
    }
}
