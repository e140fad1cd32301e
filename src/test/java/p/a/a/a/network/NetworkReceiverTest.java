/*
 * Checks that the connectivity receiver sets its connected flag from whether the system reports an
 * active network. The same intent is delivered twice, so the flag comes from the connectivity
 * service's state, not from the intent's extras.
 */
package p.a.a.a.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkReceiverTest {

    @Test
    public void tracksWhetherAnActiveNetworkExists() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkReceiver receiver = new NetworkReceiver();
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // Robolectric starts with an active network, so the first delivery reports connected.
        receiver.onReceive(context, intent);
        assertTrue(receiver.connected);

        // With no active network the same broadcast now clears the flag.
        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(context, intent);
        assertFalse(receiver.connected);
    }
}
