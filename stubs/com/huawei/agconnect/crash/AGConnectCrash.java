// Stand-in for AppGallery Connect Crash's entry point (com.huawei.agconnect.crash, not served). It starts the app's
// copy of the crash service: the network context, the crash handler that writes crash files, an upload of the files
// already written, and CrashImpl, which the calls are handed on to.
package com.huawei.agconnect.crash;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;

import app.auth.token.TokenContextHolder;
import crash.upload.CrashHandler;
import crash.upload.CrashImpl;
import crash.upload.CrashUploader;

public class AGConnectCrash {
    public static AGConnectCrash instance;
    private final ICrash crash = new CrashImpl();

    private AGConnectCrash(Context context) {
        TokenContextHolder.INSTANCE.context = context;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context, Thread.getDefaultUncaughtExceptionHandler()));
        CrashUploader.INSTANCE.uploadHandler.post(new CrashUploader.UploadTask(context));
    }

    public static synchronized AGConnectCrash getInstance() {
        if (instance == null) {
            instance = new AGConnectCrash(AGConnectInstance.getInstance().getContext());
        }
        return instance;
    }

    public void enableCrashCollection(boolean enable) {
        crash.enableCrashCollection(enable);
    }
}
