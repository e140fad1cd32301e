/*
 * Checks the identity values that must stay stable across instances: the generated app instance
 * id, the random key with its two hex helpers, and the validity window of a cached token.
 */
package app.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.auth.token.TokenCache;
import app.keystore.RandomKeyProvider;
import th.co.telvorix.covid19.AppTest;

public class IdentityTest extends AppTest {

    @Test
    public void theAppInstanceIdIsMadeOnceAndKept() throws Exception {
        // Gives the app's package a signing signature before the id is generated.
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0102")};
        String id = new AaidGenerator().getId();
        assertTrue(id.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        // A second generator returns the same id, so the first one is kept rather than made anew.
        assertEquals(id, new AaidGenerator().getId());
    }

    @Test
    public void theRandomKeyIsSixteenHexDigitsAndKept() {
        String key = RandomKeyProvider.INSTANCE.getRandomKey();
        assertTrue(key.matches("[0-9A-F]{16}"));
        assertEquals(key, new RandomKeyProvider().getRandomKey());
        // Shifting 8002 by one gives C001, so the top bit is copied down rather than filled with
        // zero; xorHex keeps leading zeros and four digits.
        assertEquals("C001", RandomKeyProvider.shiftBytes("8002", 1));
        assertEquals("0FF0", RandomKeyProvider.xorHex("F00F", "FFFF"));
    }

    @Test
    public void aTokenIsValidUntilTwoMinutesBeforeItExpires() {
        assertTrue(new TokenCache("t", 3600).isTokenValid());
        assertFalse(new TokenCache("t", 60).isTokenValid());
        assertFalse(new TokenCache(null, 3600).isTokenValid());
    }
}
