// Stand-in for AppGallery Connect Crash's event beans (com.huawei.agconnect.crash.internal.bean, not served). The stack
// of the crash.
package com.huawei.agconnect.crash.internal.bean;

import java.util.ArrayList;
import java.util.List;

public class StackInfo {
    private String exception;
    private String message;
    private final List<String> frames = new ArrayList<>();

    public static class Builder {
        private final Throwable throwable;

        public Builder(Throwable throwable) {
            this.throwable = throwable;
        }

        public StackInfo build() {
            StackInfo info = new StackInfo();
            info.exception = throwable.getClass().getName();
            info.message = throwable.getMessage();
            for (StackTraceElement frame : throwable.getStackTrace()) {
                info.frames.add(frame.toString());
            }
            return info;
        }
    }
}
