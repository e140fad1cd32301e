// Stand-in for AppGallery Connect Crash's event beans (com.huawei.agconnect.crash.internal.bean, not served). The body of
// an upload, kept as JSON in a crash file.
package com.huawei.agconnect.crash.internal.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class EventBody {
    private HeaderInfo header;
    private Event event;

    public HeaderInfo getHeader() {
        return header;
    }

    public void setHeader(HeaderInfo header) {
        this.header = header;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public static EventBody creatByJson(String json) {
        try {
            return new Gson().fromJson(json, EventBody.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
