// Stand-in for AppGallery Connect Crash's event beans (com.huawei.agconnect.crash.internal.bean, not served). A thread
// at the time of the crash.
package com.huawei.agconnect.crash.internal.bean;

import java.util.ArrayList;
import java.util.List;

public class ThreadInfo {
    private String name;
    private long id;
    private String state;
    private final List<String> frames = new ArrayList<>();

    public static class Builder {
        private final Thread thread;

        public Builder(Thread thread) {
            this.thread = thread;
        }

        public ThreadInfo build() {
            ThreadInfo info = new ThreadInfo();
            info.name = thread.getName();
            info.id = thread.getId();
            info.state = thread.getState().name();
            for (StackTraceElement frame : thread.getStackTrace()) {
                info.frames.add(frame.toString());
            }
            return info;
        }
    }
}
