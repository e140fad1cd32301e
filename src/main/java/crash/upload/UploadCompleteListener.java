package crash.upload;

import com.huawei.agconnect.common.api.Logger;

import g.b.d.a.d_2;
import g.b.d.a.g_2;

import java.io.File;

public class UploadCompleteListener implements d_2<Void> {
    public final File file;


    public UploadCompleteListener(CrashUploader.UploadTask task, File file) {
        this.file = file;
    }

    @Override
    public void onComplete(g_2<Void> task) {
        // The crash file is deleted only after a successful upload, so a failed file stays on disk
        // and is sent again on the next run.
        if (task.l()) {
            if (!file.delete()) {
                Logger.i("UploadFile", "delete file failed");
            }
        } else {
            Logger.e("UploadFile", "upload failed:");
        }
    }
}
