/*
 * Lazily creates one shared holder of the preference utility; getInstance is synchronized so that
 * concurrent first calls create only one.
 */
package crash.upload;

import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class CrashPrefs {
    public static CrashPrefs instance;

    public SharedPrefUtil prefUtil;

    public CrashPrefs() {
        this.prefUtil = SharedPrefUtil.getInstance();
    }


    public static synchronized CrashPrefs getInstance() {
        if (instance == null) {
            instance = new CrashPrefs();
        }
        return instance;
    }

}
