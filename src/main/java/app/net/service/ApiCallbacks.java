/*
 * Declares the listener interfaces that the network callbacks receive. Those with onError let a
 * callback report a message, FetchListener and RegisterListener add an onSuccess that takes the
 * parsed reply, and PlaceSearchListener takes a single result string.
 */
package app.net.service;

import app.api.model.TravelerResponse;
import app.health.diagnosis.HistoryResponse;

/**
 * Listener types for the network calls. The empty ones serve only as types.
 */
public interface ApiCallbacks {

    interface ResultCallback {

    }

    interface FetchListener {

        /**
         * ApiClient.fetchStatus calls this only with a non-null reply whose status is "ok".
         */
        void onSuccess(HistoryResponse response);

        void onError(String message);
    }

    interface RegisterListener {

        void onSuccess(TravelerResponse response);

        void onError(String message);
    }

    interface PlaceSearchListener {

        void onResult(String text);
    }

    interface BaseListener {

        void onError(String message);
    }

    interface PairListener {

        void onError(String message);
    }

    interface ActivateListener {

        void onError(String message);
    }

    interface ReleaseListener {

    }

    interface ResetListener {

        void onError(String message);
    }

    interface SettingsListener {

    }

    interface DeviceRegisterListener {

    }

    interface LoginListener{

        void onError(String message);
    }

    interface SaveTokenListener {

    }
}
