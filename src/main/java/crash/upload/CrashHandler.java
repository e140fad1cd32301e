/*
 * Catches uncaught exceptions, turns each one into an event body holding device, summary, stack
 * and per-thread data, and saves it as JSON in a new randomly named file in the crash directory.
 * It then passes the exception to the previously installed handler. buildEvent must run first,
 * because writeCrashFile serializes the eventBody field that it sets. Nothing is recorded when no
 * previous handler was given, and nothing is written when collection is switched off.
 */
package crash.upload;

import android.content.Context;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.HeaderInfo;
import com.huawei.agconnect.crash.internal.bean.StackInfo;
import com.huawei.agconnect.crash.internal.bean.ThreadInfo;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import okio.BufferedSink;
import okio.Okio;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;

    public Thread.UncaughtExceptionHandler defaultHandler;

    public EventBody eventBody;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public synchronized void uncaughtException(Thread thread, Throwable throwable) {
        Logger.e("AGConnectCrashHandler", "exception catch");
        if (defaultHandler != null) {
            if (buildEvent(throwable)) {
                writeCrashFile();
            }
            // Passing the exception on keeps the platform's usual handling of the crash.
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Returns true only when a new event body was built and stored; null input or disabled
     * collection leaves the previous one untouched.
     */
    public final boolean buildEvent(Throwable throwable) {
        if (throwable == null || context == null) {
            return false;
        }
        if (!CrashConfig.instance.isCrashCollectionEnabled()) {
            Logger.i("AGConnectCrashHandler", "the collection status is off");
            return false;
        }
        DeviceInfo deviceInfo = new DeviceInfo.Builder(context).build();
        Event.Builder builder = new Event.Builder(context);
        builder.level(0);
        builder.device(deviceInfo);
        builder.now();
        builder.summary(throwable);
        builder.addStack(new StackInfo.Builder(throwable).build());

        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
            // Threads whose stack trace is empty are left out of the event.
            if (entry.getValue().length > 0) {
                builder.addThread(new ThreadInfo.Builder(entry.getKey()).build());
            }
        }
        Event event = builder.build();
        HeaderInfo headerInfo = new HeaderInfo.Builder(context).build();

        EventBody eventBody = new EventBody();
        eventBody.setEvent(event);
        eventBody.setHeader(headerInfo);
        this.eventBody = eventBody;
        return true;
    }

    public final void writeCrashFile() {
        CrashFileStore fileStore = (CrashFileStore) CrashFileAccess.DEFAULT;
        Logger.d("CrashFileImpl", "writeFile");
        File crashDir = fileStore.getCrashDir(context);
        if (crashDir != null) {
            // A random UUID name gives each crash its own file, which UploadTask later reads back.
            File crashFile = new File(crashDir, UUID.randomUUID().toString());
            BufferedSink sink = null;
            try {
                sink = Okio.buffer(Okio.sink(crashFile));
                String json = eventBody.toJsonString();
                Charset charset = Charset.defaultCharset();
                sink.writeString(json, charset);
                sink.close();
            } catch (FileNotFoundException ex) {
                Logger.e("CrashFileImpl", "FileNotFoundException");
            } catch (IOException ex) {
                Logger.e("CrashFileImpl", "IOException");
            } finally {
                // Closes the sink if an exception left it open.
                if (sink != null) {
                    try {
                        sink.close();
                    } catch (IOException ex) {
                        Logger.e("CrashFileImpl", "write crash to file failed");
                    }
                }
            }
        }
    }

}
