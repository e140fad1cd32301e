/*
 * Lazily created singleton holding the SharedPrefUtil for the stored key; getInstance is
 * synchronized so concurrent first calls create one instance.
 */
package app.keystore;

import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class KeyPrefStore {
    public static KeyPrefStore instance;
    public SharedPrefUtil prefUtil;

    public KeyPrefStore() {
        prefUtil = SharedPrefUtil.getInstance();
    }

    public synchronized static KeyPrefStore getInstance() {
        if (instance == null) {
            instance = new KeyPrefStore();
        }
        return instance;
    }
}
