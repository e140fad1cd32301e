/*
 * Holds the crash-collection switch, on by default, and reloads it from the AGConnectCrash
 * preference file each time it is queried.
 */
package crash.upload;

import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.annotation.SharedPreference;

public class CrashConfig {

    public static CrashConfig instance = new CrashConfig();


    @SharedPreference(fileName = "AGConnectCrash", key = "enableCrashCollection")
    public boolean enableCrashCollection = true;


    public boolean isCrashCollectionEnabled() {
        // Reads the stored flag, falling back to the value in memory, and caches it on the shared
        // instance; the return matches when called on instance.
        Object value = CrashPrefs.getInstance().prefUtil.get("AGConnectCrash", "enableCrashCollection",
                Boolean.class, instance.enableCrashCollection, DefaultCrypto.class);
        instance.enableCrashCollection = (Boolean) value;
        return enableCrashCollection;
    }
}
