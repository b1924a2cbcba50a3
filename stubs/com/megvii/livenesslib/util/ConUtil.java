// Stand-in for the Face++ liveness demo module's helper (com.megvii.livenesslib.util.ConUtil): the device id sent
// with licence requests and saving a captured image.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ConUtil {
    /** A random id made once per install and kept in the preferences. */
    public static String getUUIDString(Context context) {
        SharedPreferences sp = context.getSharedPreferences("megvii_liveness", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** Writes the JPEG bytes to files/<name>.jpg and answers its path, or null when there is nothing to write. */
    public static String saveJPGFile(Context context, byte[] data, String name) {
        if (context == null || data == null) return null;
        File file = new File(context.getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
