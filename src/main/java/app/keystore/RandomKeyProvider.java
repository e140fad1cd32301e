/*
 * Keeps a 16-character hex key in shared preferences and offers two helpers that decode hex,
 * change it byte by byte and re-encode it with HexUtils.toHex. getRandomKey reads through
 * KeyPrefStore and replaces the key whenever it is unusable.
 */
package app.keystore;

import android.text.TextUtils;

import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.annotation.SharedPreference;

import app.identity.HexUtils;
import common.util.HexConversions;

import java.security.SecureRandom;

public class RandomKeyProvider {

    public static final RandomKeyProvider INSTANCE = new RandomKeyProvider();
    @SharedPreference(key = "key", fileName = "com.huawei.appgallery.datastore")
    public String randomKey;
    public String fallbackKey = null;

    public final String getRandomKey() {
        KeyPrefStore store = KeyPrefStore.getInstance();
        randomKey = (String) store.prefUtil.get("com.huawei.appgallery.datastore", "key", String.class, randomKey, DefaultCrypto.class);
        // Empty values and values not exactly 16 characters long are replaced; 8 random bytes give
        // 16 hex characters, so a fresh key passes this check next time.
        if (TextUtils.isEmpty(randomKey) || randomKey.length() != 16) {
            byte[] message = new byte[8];
            new SecureRandom().nextBytes(message);
            randomKey = HexUtils.toHex(message);
            store = KeyPrefStore.getInstance();
            store.prefUtil.put("com.huawei.appgallery.datastore", "key", String.class, randomKey, DefaultCrypto.class);
        }
        return randomKey;
    }

    public static String shiftBytes(String hexshift, int offset) {
        byte[] shift = HexConversions.hexToBytes(hexshift);
        if (shift.length == 0) {
            return null;
        }
        for (int i = 0; i < shift.length; i++) {
            if (offset < 0) {
                // A negative offset shifts left by -offset and the cast drops high bits: 0x81 with
                // offset -1 gives 0x02.
                shift[i] = (byte) (shift[i] << -offset);
            } else {
                // A positive offset shifts right with sign extension: 0x80 with offset 1 gives
                // 0xC0.
                shift[i] = (byte) (shift[i] >> offset);
            }
        }
        return HexUtils.toHex(shift);
    }

    public static String xorHex(String a, String b) {
        byte[] aBytes = HexConversions.hexToBytes(a);
        byte[] bBytes = HexConversions.hexToBytes(b);
        // Different decoded lengths give null; otherwise bytes are XORed pairwise, so 0x0F and
        // 0xFF give "F0".
        if (aBytes.length != bBytes.length) {
            return null;
        }
        byte[] ans = new byte[aBytes.length];
        for (int i = 0; i < ans.length; i++) {
            ans[i] = (byte) (aBytes[i] ^ bBytes[i]);
        }
        return HexUtils.toHex(ans);
    }
}
