// Stand-in for AppGallery Connect Crash's event beans (com.huawei.agconnect.crash.internal.bean, not served). One crash
// event: its level, time, summary, device, stacks and threads.
package com.huawei.agconnect.crash.internal.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Event {
    private int level;
    private long time;
    private String summary;
    private DeviceInfo device;
    private final List<StackInfo> stacks = new ArrayList<>();
    private final List<ThreadInfo> threads = new ArrayList<>();

    public DeviceInfo getDeviceInfo() {
        return device;
    }

    public static class Builder {
        private final Event event = new Event();

        public Builder(Context context) {
        }

        public Builder level(int level) {
            event.level = level;
            return this;
        }

        public Builder device(DeviceInfo device) {
            event.device = device;
            return this;
        }

        public Builder now() {
            event.time = System.currentTimeMillis();
            return this;
        }

        public Builder summary(Throwable throwable) {
            event.summary = throwable.toString();
            return this;
        }

        public Builder addStack(StackInfo stack) {
            event.stacks.add(stack);
            return this;
        }

        public Builder addThread(ThreadInfo thread) {
            event.threads.add(thread);
            return this;
        }

        public Event build() {
            return event;
        }
    }
}
