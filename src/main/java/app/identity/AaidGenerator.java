/*
 * Produces a per-install identifier and keeps it in encrypted shared preferences. getId first
 * returns the in-memory value, then a stored one. Only when both are empty does it build a new
 * UUID from a SHA-256 hash of package name, signing certificate and 32 random bytes. The result is
 * written back through AaidPrefStore so later calls can read the same value.
 */
package app.identity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.datastore.annotation.SharedPreference;

import app.auth.token.TokenContextHolder;
import common.util.HexConversions;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

public class AaidGenerator implements AAID {

    @SharedPreference(key = "aaid", fileName = "com.huawei.agconnect", crypto = AgcCrypto.class)
    public String aaidString;

    @Override
    public String getId() {
        // Fast path: once the field is set by a read or by generation, it is returned without
        // touching storage.
        if (!TextUtils.isEmpty(aaidString)) {
            return aaidString;
        }

        AaidPrefStore store = AaidPrefStore.getInstance();
        // The current field is passed as the default, so an empty lookup leaves it as it was;
        // store name and key match the field's annotation.
        aaidString = (String) store.prefUtil.get("com.huawei.agconnect", "aaid", String.class, aaidString, AgcCrypto.class);

        if (!TextUtils.isEmpty(aaidString)) {
            return aaidString;
        }

        Context context = TokenContextHolder.INSTANCE.context;

        String cert = null;
        // Without a context, package name and cert both stay null, and string concatenation then
        // writes them as the text "null"; a missing package also leaves cert null.
        if (context != null) {
            try {
                cert = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        // 32 random bytes become 64 hex characters in the hash input, so installs with the same
        // package and certificate still hash differently.
        byte[] randomBytes = new byte[32];
        new SecureRandom().nextBytes(randomBytes);

        // package name, signing certificate and random bytes are hashed into the UUID source
        String source = (context != null ? context.getPackageName() : null) + cert + HexUtils.toHex(randomBytes);
        String hashed = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(source.getBytes(Charset.defaultCharset()));
            hashed = HexUtils.toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            Logger.e("", "", e);
        }

        UUID uuid;
        // A SHA-256 digest is 32 bytes, which toHex turns into exactly 64 characters; the random
        // UUID is used when the algorithm lookup failed and hashed stayed null.
        if (TextUtils.isEmpty(hashed) || hashed.length() != 64) {
            uuid = UUID.randomUUID();
        } else {
            long msb = HexConversions.hexToLong(hashed.substring(0, 32));
            long lsb = HexConversions.hexToLong(hashed.substring(32, 64));
            uuid = new UUID(msb, lsb);
        }
        aaidString = uuid.toString();
        store = AaidPrefStore.getInstance();
        // Stored under the same file and key read above, so the lookup at the start of a later
        // call can find it.
        store.prefUtil.put("com.huawei.agconnect", "aaid", String.class, aaidString, AgcCrypto.class);

        return aaidString;
    }
}
