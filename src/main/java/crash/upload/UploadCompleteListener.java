/*
 * Deletes a crash file once the chained token lookup and upload have both succeeded; on failure it
 * only logs, so the file stays in the crash directory.
 */
package crash.upload;

import com.huawei.agconnect.common.api.Logger;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.io.File;

public class UploadCompleteListener implements OnCompleteListener<Void> {
    public final File file;


    public UploadCompleteListener(CrashUploader.UploadTask task, File file) {
        this.file = file;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            if (!file.delete()) {
                Logger.i("UploadFile", "delete file failed");
            }
        } else {
            Logger.e("UploadFile", "upload failed:");
        }
    }
}
