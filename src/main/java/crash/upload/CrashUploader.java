/*
 * Runs crash-file uploads on a dedicated looper thread, which starts when the single instance is
 * created. UploadTask reads each saved crash file, rebuilds its event body, and chains a token
 * lookup, the send to the collectors and, on success, deletion of the file. These chains finish
 * asynchronously. After queueing them, the task trims the directory to its ten newest files.
 */
package crash.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.bean.EventBody;

import app.AppInstance;
import auth.token.TokenProvider;
import auth.token.TokenResult;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

public class CrashUploader {

    public static final CrashUploader INSTANCE = new CrashUploader();

    /**
     * Handler bound to uploadThread's looper, for posting work to that thread.
     */
    public final Handler uploadHandler;

    public final HandlerThread uploadThread;

    public CrashUploader() {
        uploadThread = new HandlerThread("upload-crash-thread");
        uploadThread.start();
        uploadHandler = new Handler(uploadThread.getLooper());
    }

    public static final class UploadTask implements Runnable {

        public Context context;

        public UploadTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Logger.i("UploadFile", "upload crash files");
            CrashFileStore fileStore = (CrashFileStore) CrashFileAccess.DEFAULT;
            // Unsorted listing, so files are sent in whatever order the directory returns them.
            for (File file : fileStore.listCrashFiles(context, false)) {
                String json;
                try (BufferedSource fileSource = Okio.buffer(Okio.source(new FileInputStream(file)))) {
                    // read the whole file into a string
                    json = fileSource.readUtf8();
                } catch (IOException ex) {
                    // Files that cannot be read are skipped and left in the directory.
                    continue;
                }
                EventBody eventBody = EventBody.creatByJson(json);
                if (eventBody == null) {
                    // Files whose JSON does not parse are skipped and not deleted here.
                    continue;
                }
                // Each file gets its own request: the token lookup and the send run later, on other threads.
                CrashRequest crashRequest = new CrashRequest(context);
                crashRequest.populate(eventBody);
                // The token comes first.
                Task<TokenResult> tokenTask = AppInstance.instance.getService(TokenProvider.class).getTokenTask();

                // With the token, the log goes on to the collector. UploadCompleteListener deletes the file only if the chained token lookup and
                // upload succeeded.
                tokenTask.continueWithTask(TaskExecutors.immediate(), new TokenContinuation(this, crashRequest))
                        .addOnCompleteListener(TaskExecutors.immediate(), new UploadCompleteListener(this, file));
            }

            // Sorted oldest first, so the loop below deletes the oldest files.
            List<File> crashFiles = ((CrashFileStore) CrashFileAccess.DEFAULT).listCrashFiles(context, true);
            // Keeps the newest ten: 13 files give a count of 3, and 10 or fewer give zero or less,
            // so the loop does nothing.
            int deleteCount = crashFiles.size() - 10;
            for (int index = 0; index < deleteCount; index++) {
                File file = crashFiles.get(index);
                if (!file.delete()) {
                    Logger.e("UploadFile", "delete file failed");
                }
            }
        }
    }
}
