/*
 * Lazily created singleton holding the SharedPrefUtil used to read and write the stored
 * identifier; getInstance is synchronized so concurrent first calls create only one instance.
 */
package app.identity;

import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class AaidPrefStore {
    public static AaidPrefStore instance;
    public SharedPrefUtil prefUtil;

    public AaidPrefStore() {
        prefUtil = SharedPrefUtil.getInstance();
    }

    public synchronized static AaidPrefStore getInstance() {
        if (instance == null) {
            instance = new AaidPrefStore();
        }
        return instance;
    }
}
