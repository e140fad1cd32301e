package p.a.a.a.telephone;

import app.covid.common.core.api.listener.ApiListener;

public class PhoneRequest implements ApiListener {
    public final PhoneHolder holder;
    public final String phone;

    public PhoneRequest(PhoneHolder holder, String phone) {
        this.holder = holder;
        this.phone = phone;
    }
}
