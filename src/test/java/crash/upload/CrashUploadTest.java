package crash.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.util.List;

import th.co.telvorix.covid19.AppTest;

public class CrashUploadTest extends AppTest {

    private List<File> crashFiles() {
        return ((CrashFileStore) CrashFileAccess.DEFAULT).listCrashFiles(app, false);
    }

    @Test
    public void aCrashIsWrittenAndUploadedToTheCollector() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        assertEquals(1, crashFiles().size());

        CrashUploader.INSTANCE.uploadHandler.post(new CrashUploader.UploadTask(app));
        waitFor(() -> server.crashUploads.size() == 1 && crashFiles().isEmpty());
        assertTrue(server.crashUploads.get(0).toString().contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void onlyTheNewestTenCrashFilesAreKept() throws Exception {
        server.stop();
        File dir = ((CrashFileStore) CrashFileAccess.DEFAULT).getCrashDir(app);
        for (int i = 0; i < 13; i++) {
            File file = new File(dir, "crash-" + i);
            assertTrue(file.createNewFile());
            assertTrue(file.setLastModified(1_000_000L * (i + 1)));
        }
        new CrashUploader.UploadTask(app).run();
        assertEquals(10, crashFiles().size());
        assertTrue(!new File(dir, "crash-2").exists() && new File(dir, "crash-3").exists());
        server = server.getClass().cast(server.start());
    }
}
