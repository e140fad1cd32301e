/*
 * Drives HttpClient.INSTANCE end to end, using a request object whose only field is annotated
 * @Url, BodyEncoder as converter, and waitFor polling until the task completes. The tests cover a
 * parsed success, error codes for an HTTP failure and for a refused connection, and a timeout
 * given in seconds being honoured.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import com.huawei.agconnect.https.annotation.Url;
import com.huawei.hmf.tasks.Task;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.api.model.StatusResponse;
import app.net.error.ApiError;
import app.net.http.codec.BodyEncoder;
import th.co.telvorix.covid19.AppTest;

public class HttpClientTest extends AppTest {

    public static class Lookup {
        @Url
        private final String url;

        Lookup(String url) {
            this.url = url;
        }
    }

    /**
     * Every request made through this helper uses a 5000 ms timeout.
     */
    private static <T> Task<T> get(String url, Class<T> type) throws Exception {
        final Task<T> task = HttpClient.INSTANCE.request(new Lookup(url), 0, type, new BodyEncoder(), 5000, TimeUnit.MILLISECONDS);
        waitFor(task::isComplete);
        return task;
    }

    @Test
    public void aRequestGetsTheParsedAnswer() throws Exception {
        Task<StatusResponse> task = get("http://127.0.0.1:18765/forgot/TRAVELER1", StatusResponse.class);
        assertEquals("ok", task.getResult().getStatus());
    }

    @Test
    public void failuresCarryTheirErrorCodes() throws Exception {
        Task<StatusResponse> notFound = get("http://127.0.0.1:18765/forgot/NOBODY", StatusResponse.class);
        // A 404 reply keeps its HTTP status as the ApiError code.
        assertEquals(404, ((ApiError) notFound.getException()).code);
        server.stop();
        Task<StatusResponse> refused = get("http://127.0.0.1:18765/forgot/TRAVELER1", StatusResponse.class);
        // With the server stopped the connection is refused, which arrives as code 1; the server
        // is then started again for the tests that follow.
        assertEquals(1, ((ApiError) refused.getException()).code);
        server = server.getClass().cast(server.start());
    }

    @Test
    public void aTimeoutInSecondsIsTheOneUsed() throws Exception {
        // Port 0 picks a free port; the accept thread answers only after 5.5 s, with the 15-byte
        // body {"status":"ok"}.
        try (final ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = slow.accept()) {
                    Thread.sleep(5500);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 15\r\n\r\n{\"status\":\"ok\"}"
                            .getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }).start();
            // The reply comes after 5.5 s, past the 5000 ms used elsewhere but within 10 s, so
            // success shows the seconds unit was applied.
            Task<StatusResponse> task = HttpClient.INSTANCE.request(new Lookup("http://127.0.0.1:" + slow.getLocalPort() + "/"), 0,
                    StatusResponse.class, new BodyEncoder(), 10, TimeUnit.SECONDS);
            Thread.sleep(5000);
            waitFor(task::isComplete);
            assertEquals("ok", task.getResult().getStatus());
        }
    }
}
