/*
 * Runs all tag manager calls on one background thread and forwards them to a delegate chosen at
 * runtime. The delegate starts as a NoopDelegate. selectDelegate runs on that same thread: it
 * loads the HMS core through HmsCoreLoader, compares the core's version with the local one,
 * installs either ApiCoreDelegate or HmsCoreDelegate, and initializes it. The executor runs tasks
 * in submission order, so calls queued after selectDelegate reach the selected delegate, while
 * calls queued before it go to the NoopDelegate.
 */
package com.huawei.hms.dtm.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.dtm.core.OnDtmFilterListener;
import com.huawei.hms.dtm.provider.api.IDtmDelegate;
import com.huawei.hms.dtm.core.thread.NamedThreadFactory;
import com.huawei.hms.dtm.sdk.loader.HmsCoreLoader;
import com.huawei.hms.dtm.sdk.log.DtmLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Forwards all calls on a single worker thread to the DtmDelegate
 * implementor selected at runtime.
 *
 */
public class DtmHandle implements DtmDelegate {

    /**
     * The JVM creates INSTANCE only when getInstance first loads this class, and class
     * initialization runs once even when calls arrive concurrently.
     */
    private static class InstanceHolder {
        private static final DtmHandle INSTANCE = new DtmHandle();

        public static DtmHandle getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Read and replaced only inside tasks on the executor thread, so no locking is used around it.
     */
    private DtmDelegate delegate = new NoopDelegate();

    /**
     * A single worker thread runs tasks one at a time, in the order they were submitted.
     */
    private final ExecutorService executor = Executors
            .newSingleThreadExecutor(new NamedThreadFactory("DTM-Handle"));

    private DtmHandle() {

    }

    public static DtmHandle getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns at once; the loading and the choice of delegate happen later on the worker thread.
     */
    public void selectDelegate(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Once a non-Noop delegate is installed, later calls return here, so loading and
                // initialization happen at most once.
                if (!(delegate instanceof NoopDelegate)) {
                    return;
                }

                HmsCoreLoader loader = new HmsCoreLoader();
                IDtmDelegate hmsCore = loader.loadDelegate(context);
                if (hmsCore == null) {
                    Log.d("HMS-DTM", "impl null, use api core");
                    DtmLogger.getInstance().log("impl null, use api core");
                    delegate = new ApiCoreDelegate();
                } else {
                    // If getDtmCoreVersion throws, the locally bundled core is used.
                    try {
                        int remoteVersion = hmsCore.getDtmCoreVersion();
                        DtmLogger.getInstance().log("remote version = " + remoteVersion);
                        DtmLogger.getInstance().log("local version = 40002300");

                        // The locally bundled core is used unless the HMS core is strictly newer
                        if (40002300 >= remoteVersion) {
                            DtmLogger.getInstance().log("api newer, use api core");
                            Log.d("HMS-DTM", "api newer, use api core");
                            delegate = new ApiCoreDelegate();
                        } else {
                            DtmLogger.getInstance().log("hms newer, use hms core");
                            Log.d("HMS-DTM", "hms newer, use hms core");
                            delegate = new HmsCoreDelegate(hmsCore);
                        }
                    } catch (RemoteException e) {
                        Log.w("HMS-DTM", "RemoteException#initialize");
                        delegate = new ApiCoreDelegate();
                    }
                }
                // Runs on every path, passing the loader's context as the dynamic context.
                delegate.initialize(context, loader.getContext());
            }
        });
    }

    @Override
    public void preview(final String containerId) {
        // Queued rather than called directly, so it runs after any pending selectDelegate task.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.preview(containerId);
            }
        });
    }

    @Override
    public void logEvent(final String eventName, final Bundle parameters) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.logEvent(eventName, parameters);
            }
        });
    }

    @Override
    public void logAutoEvent(final String eventName, final Bundle parameters) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.logAutoEvent(eventName, parameters);
            }
        });
    }

    @Override
    public void setFilter(final OnDtmFilterListener dtmFilterListener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.setFilter(dtmFilterListener);
            }
        });
    }

    @Override
    public void flush() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.flush();
            }
        });
    }

    /**
     * Only logs; the chosen delegate is initialized inside selectDelegate, not here.
     */
    @Override
    public void initialize(Context context, Context dynamicContext) {
        Log.w("HMS-DTM", "DtmHandle#initialize");
    }
}
