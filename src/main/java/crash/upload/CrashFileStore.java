/*
 * Finds the crash directory under the app's private files directory, creating it on demand, and
 * lists the files in it, optionally sorted oldest first by modification time. CrashHandler writes
 * crash files into this directory, and CrashUploader reads, deletes and prunes them.
 */
package crash.upload;

import android.content.Context;

import com.huawei.agconnect.common.api.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CrashFileStore implements CrashFileAccess {

    private static final String DIR_NAME = ".AGConnectCrash";

    public final File getCrashDir(Context context) {
        File file = new File(context.getFilesDir(), DIR_NAME);
        if (file.exists() && file.isDirectory()) {
            return file;
        }
        // mkdir creates a single level; on failure this returns null, which every caller must
        // check.
        if (!file.mkdir()) {
            Logger.e("CrashFileImpl", "create dir failed");
            return null;
        }
        return file;
    }

    public List<File> listCrashFiles(Context context, boolean needSort) {

        File crashDir = getCrashDir(context);

        if (crashDir == null) {
            return new ArrayList<>(0);
        }
        File[] files = crashDir.listFiles();
        if (needSort) {
            Arrays.sort(files, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    File file1 = (File) o1;
                    File file2 = (File) o2;
                    // Returning only the sign of the difference gives ascending order, oldest
                    // first, and avoids the int overflow a cast of large gaps would cause.
                    long diff = file1.lastModified() - file2.lastModified();
                    return diff == 0 ? 0 : (diff > 0 ? 1 : -1);
                }
            });
        }
        if (files == null) {
            return Collections.emptyList();
        } else {
            // Returns a fixed-size list backed by the array.
            return Arrays.asList(files);
        }
    }
}
