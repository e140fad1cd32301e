/*
 * Registration callback for the profile screen. An error message is shown as an alert; a success
 * saves the returned profile data and closes the screen.
 */
package app.profile;

import app.api.model.TravelerResponse;
import app.net.service.ApiCallbacks.RegisterListener;

import service.location.AppUtils;

import th.co.telvorix.covid19.profile.ProfileActivity;

public class ResultCallback implements RegisterListener {

    public final ProfileHolder holder;

    public ResultCallback(ProfileHolder holder) {
        this.holder = holder;
    }

    @Override public void onError(String messages) {
        // holder.contract must be a ProfileActivity, or this cast throws ClassCastException.
        AppUtils.showAlert((ProfileActivity) holder.contract, "", messages);
    }

    @Override public void onSuccess(TravelerResponse response) {
        AppUtils.saveProfile(response.getData());
        ((ProfileActivity) holder.contract).finish();
    }
}
