/*
 * Broadcast receiver that, on each broadcast it is registered for, asks ConnectivityManager for
 * the active network and records the answer in two public fields for other code to read.
 */
package p.a.a.a.network;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {
    public NetworkInfo networkInfo;
    public boolean connected;

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        // The assignment stores the NetworkInfo, or null, first; connected then only mirrors
        // whether one was returned.
        if ((networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) != null) {
            connected = true;
        } else {
            connected = false;
        }
    }
}
