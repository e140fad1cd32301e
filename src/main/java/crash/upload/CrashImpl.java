/*
 * Switches crash collection on or off, updating the shared config and saving the value under the
 * key CrashConfig reads, and throws a NullPointerException on demand to cause a test crash.
 */
package crash.upload;

import com.huawei.agconnect.crash.ICrash;
import com.huawei.agconnect.datastore.annotation.DefaultCrypto;

public class CrashImpl implements ICrash {
    @Override
    public void enableCrashCollection(boolean enable) {
        CrashConfig.instance.enableCrashCollection = enable;
        CrashPrefs.getInstance().prefUtil.put("AGConnectCrash", "enableCrashCollection", Boolean.class,
                CrashConfig.instance.enableCrashCollection, DefaultCrypto.class);
    }

    @Override
    public void createException() {
        throw new NullPointerException("");
    }
}
