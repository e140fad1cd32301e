/*
 * Creates non-daemon threads named with the prefix, a hyphen and a running number starting at 1,
 * such as "worker-1" and then "worker-2". Each thread gets its own CrashHandler, so its uncaught
 * exceptions are reported.
 */
package com.huawei.hms.dtm.core.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义ThreadFactory，可以指定线程的名字
 *
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * getAndIncrement keeps the numbers unique even when newThread is called from several threads.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final String namePrefix;

    /**
     * 构造函数
     *
     * @param namePrefix 线程名称前缀
     */
    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, namePrefix + "-" + threadNumber.getAndIncrement());
        t.setUncaughtExceptionHandler(new CrashHandler());
        t.setDaemon(false);
        return t;
    }
}
