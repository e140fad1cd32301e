/*
 * fromContext reads the whole asset as UTF-8 and parses it once; getString then walks the parsed
 * tree, and an unreadable or malformed asset becomes an empty tree, so every lookup returns null.
 */
package app.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * The services config that ships as the app's agconnect-services.json asset; a key is a path such
 * as "client/app_id".
 */
public final class ServicesConfig {
    private final JSONObject root;

    private ServicesConfig(JSONObject root) {
        this.root = root;
    }

    public static ServicesConfig fromContext(Context context) {
        try (BufferedSource in = Okio.buffer(Okio.source(context.getAssets().open("agconnect-services.json")))) {
            return new ServicesConfig(new JSONObject(in.readUtf8()));
        } catch (IOException | org.json.JSONException e) {
            return new ServicesConfig(new JSONObject());
        }
    }

    public String getString(String path) {
        JSONObject node = root;
        String[] parts = path.split("/");
        // Every part but the last names a nested object: "client/app_id" steps into client and
        // reads app_id there; a missing step leaves node null and the result null.
        for (int i = 0; i < parts.length - 1 && node != null; i++) {
            node = node.optJSONObject(parts[i]);
        }
        return node == null ? null : node.optString(parts[parts.length - 1], null);
    }
}
