package app.net.service;

import app.api.model.TravelerResponse;
import app.health.diagnosis.HistoryResponse;

/**
 * Listener types for the network calls. The empty ones serve only as types: the callbacks cast
 * them to concrete handler classes before use.
 */
public interface ApiCallbacks {

    interface ResultCallback {

    }

    /**
     * Result of fetchStatus. onSuccess only ever receives a non-null body whose status is "ok".
     */
    interface FetchListener {

        void onSuccess(HistoryResponse response);

        void onError(String message);
    }

    /**
     * Result of registerDevice. It follows the same rule: onSuccess only gets a non-null body with
     * status "ok".
     */
    interface RegisterListener {

        void onSuccess(TravelerResponse response);

        void onError(String message);
    }

    interface PlaceSearchListener {

    }

    interface BaseListener {

    }

    interface PairListener {

    }

    interface ActivateListener {

    }

    interface ReleaseListener {

    }

    interface ResetListener {

    }

    interface SettingsListener {

    }

    interface DeviceRegisterListener {

    }

    interface LoginListener{

    }

    interface SaveTokenListener {

    }
}
