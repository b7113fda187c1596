/*
 * Keeps a disk cache with one shared instance per cache folder, found through the static map and
 * created on first get. Text, plain values and PNG bitmaps all go through write, which stores the
 * bytes in a file named after the key's hash plus an optional ".time" file holding an expiry
 * timestamp. read checks that timestamp before returning the bytes and deletes expired entries
 * through remove. write, read and remove synchronize on the instance, so callers sharing a folder
 * take turns on its files.
 */
package com.tsy.sdk.acache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: one file per key in the app's cache folder (cacheDir/ACache), so values
 * outlive the process. An entry may carry a lifetime in seconds; once it is over the entry reads
 * as absent and is deleted.
 */
public class ACache {

    /**
     * Keyed by absolute path, so every caller with the same folder gets the same instance and
     * therefore the same lock; guarded by the static synchronized get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // The folder is made once here and again in write, because it can vanish while the
        // instance lives on.
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        // attachBaseContext callers hand a context whose application is not set yet
        Context app = ctx.getApplicationContext();
        // Falls back to the given context when it has no application context yet; both resolve to
        // the same cacheDir.
        return get(new File((app == null ? ctx : app).getCacheDir(), "ACache"));
    }

    private static synchronized ACache get(File dir) {
        String path = dir.getAbsolutePath();
        ACache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    /**
     * Stores the text; null removes the key.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        // A lifetime of -1 means none; write then deletes any expiry file left by an earlier put
        // of the same key.
        write(key, value.getBytes(StandardCharsets.UTF_8), -1);
    }

    /**
     * Stores a plain value (Boolean, Number ...) as its text, so getAsString reads it back.
     */
    public void put(String key, Serializable value) {
        // The value is stored as its text, e.g. Boolean.TRUE becomes "true" and 3.5 becomes "3.5".
        put(key, value == null ? null : String.valueOf(value));
    }

    /**
     * Stores the bitmap as PNG, kept for saveTime seconds.
     */
    public void put(String key, Bitmap value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray(), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public synchronized boolean remove(String key) {
        // The expiry file goes first; the result reports only whether the data file was deleted.
        expiryFile(key).delete();
        return file(key).delete();
    }

    private synchronized void write(String key, byte[] data, int saveTimeSeconds) {
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        // A failed data write returns before the expiry step, so an old expiry file of the key
        // stays as it was.
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File expiry = expiryFile(key);
        if (saveTimeSeconds > 0) {
            // The file holds an absolute time in ms; saveTime 60 at now = 1,000,000 stores
            // 1,060,000. The 1000L keeps the product in long.
            long until = System.currentTimeMillis() + saveTimeSeconds * 1000L;
            try (OutputStream out = new FileOutputStream(expiry)) {
                out.write(String.valueOf(until).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // No lifetime deletes the old expiry file, so an entry written again without saveTime
            // no longer expires.
            expiry.delete();
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        File expiry = expiryFile(key);
        if (expiry.exists()) {
            byte[] until = readAll(expiry);
            try {
                // Only a time strictly past the stored value expires the entry; remove then
                // deletes both files and the read returns null.
                if (until != null && System.currentTimeMillis() > Long.parseLong(new String(until, StandardCharsets.UTF_8).trim())) {
                    remove(key);
                    return null;
                }
            } catch (NumberFormatException ignored) {
                // an unreadable lifetime counts as none
            }
        }
        return readAll(file);
    }

    private static byte[] readAll(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A read error returns null, which callers treat the same as a missing entry.
            return null;
        }
    }

    private File file(String key) {
        // The file name is the key's hashCode as decimal text; String.valueOf lets a null key map
        // to the name of "null".
        return new File(mDir, String.valueOf(String.valueOf(key).hashCode()));
    }

    private File expiryFile(String key) {
        // Same hash name as the data file plus ".time", so the two files of a key sit side by
        // side.
        return new File(mDir, String.valueOf(key).hashCode() + ".time");
    }
}
