/*
 * Checks the crash pipeline end to end: an uncaught exception on any thread leaves a crash file,
 * and the uploader's task sends each file to the server as its own report, deleting it only after
 * the upload succeeds. With the server down the file stays, and the task also trims the crash
 * folder to the ten newest files. Tests that stop the server start it again at the end, so the
 * shared teardown has a running server to stop.
 */
package crash.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import th.co.telvorix.covid19.AppTest;

public class CrashUploadTest extends AppTest {

    /**
     * Lists the crash files the uploader would see, reached through the default access object.
     */
    private List<File> crashFiles() {
        return ((CrashFileStore) CrashFileAccess.DEFAULT).listCrashFiles(app, false);
    }

    /**
     * Throws on a new thread and joins it, so the process's uncaught-exception handler has stored
     * the crash before this returns.
     */
    private static void crash(String message) throws InterruptedException {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        crashing.start();
        crashing.join();
    }

    @Test
    public void eachWaitingCrashIsUploadedAsItsOwnReport() throws Exception {
        for (String message : new String[]{"first", "second", "third"}) {
            crash(message);
        }
        assertEquals(3, crashFiles().size());

        // The task runs on the uploader's own handler thread, so the test waits for both the three
        // uploads and the emptied folder.
        CrashUploader.INSTANCE.uploadHandler.post(new CrashUploader.UploadTask(app));
        waitFor(() -> server.crashUploads.size() == 3 && crashFiles().isEmpty());
        Set<String> messages = new HashSet<>();
        for (JsonObject upload : server.crashUploads) {
            // Each report must hold one of the messages; collecting them into a set and comparing
            // with all three proves each crash went in a separate report, in any order.
            Matcher matcher = Pattern.compile("IllegalStateException: (\\w+)").matcher(upload.toString());
            assertTrue(matcher.find());
            messages.add(matcher.group(1));
        }
        assertEquals(new HashSet<>(Arrays.asList("first", "second", "third")), messages);
    }

    @Test
    public void withTheCollectorDownTheCrashStays() throws Exception {
        crash("boom");
        server.stop();
        CrashUploader.INSTANCE.uploadHandler.post(new CrashUploader.UploadTask(app));
        // The failure shows only in the log, so the test waits for that line rather than for a
        // request.
        waitFor(() -> ShadowLog.getLogsForTag("UploadFile").stream().anyMatch(log -> log.msg.equals("upload failed:")));
        assertEquals(1, crashFiles().size());
        // start returns a new server; the cast keeps the field's type.
        server = server.getClass().cast(server.start());
    }

    @Test
    public void onlyTheNewestTenCrashFilesAreKept() throws Exception {
        server.stop();
        File dir = ((CrashFileStore) CrashFileAccess.DEFAULT).getCrashDir(app);
        for (int i = 0; i < 13; i++) {
            File file = new File(dir, "crash-" + i);
            assertTrue(file.createNewFile());
            // Modification times rise with i, so crash-0 is the oldest and crash-12 the newest.
            assertTrue(file.setLastModified(1_000_000L * (i + 1)));
        }
        // Run directly on the test thread with the server stopped, so nothing is uploaded and only
        // the trimming shows: the three oldest, crash-0 to crash-2, are deleted.
        new CrashUploader.UploadTask(app).run();
        assertEquals(10, crashFiles().size());
        assertTrue(!new File(dir, "crash-2").exists() && new File(dir, "crash-3").exists());
        server = server.getClass().cast(server.start());
    }
}
