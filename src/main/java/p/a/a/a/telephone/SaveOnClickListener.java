/*
 * On a save tap, sends the number typed in TelephoneActivity to the updateTel API for the stored
 * username. The response goes to TelephoneCallback wrapped in IdlingCallback, together with a
 * PhoneRequest that carries the activity's presenter and the number.
 */
package p.a.a.a.telephone;

import android.view.View;

import java.util.Objects;

import app.net.service.ApiClient;
import app.net.service.IdlingCallback;
import app.net.service.TelephoneCallback;

import th.co.telvorix.covid19.telephone.TelephoneActivity;

public final class SaveOnClickListener implements View.OnClickListener {
    public final TelephoneActivity activity;
    public final String username;
    public final String token;

    public SaveOnClickListener(TelephoneActivity activity, String username, String token) {
        this.activity = activity;
        this.username = username;
        this.token = token;
    }

    @Override
    public final void onClick(View view) {
        PhoneHolder holder = activity.presenter;
        String input = activity.editText.getText().toString();
        // A missing presenter throws NullPointerException here, before any request is made.
        Objects.requireNonNull(holder);
        // Each tap creates a new ApiClient, which supplies the API, the device id and the platform
        // for the call.
        ApiClient client = new ApiClient();
        PhoneRequest request = new PhoneRequest(holder, input);
        // Sends the entered number; the result goes back through the request
        client.checkupApi.updateTel(client.deviceId, client.platform, this.username, input)
                .enqueue(new IdlingCallback<>(new TelephoneCallback(client, request)));
    }
}
