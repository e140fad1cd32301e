/*
 * Pairs a PhoneHolder with the phone number being sent, as a ReleaseListener that
 * SaveOnClickListener hands to TelephoneCallback.
 */
package p.a.a.a.telephone;

import app.net.service.ApiCallbacks.ReleaseListener;

public class PhoneRequest implements ReleaseListener {
    public final PhoneHolder holder;
    public final String phone;

    public PhoneRequest(PhoneHolder holder, String phone) {
        this.holder = holder;
        this.phone = phone;
    }
}
