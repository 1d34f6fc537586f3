/*
 * Reads one file from the app's assets into a single string for callers to parse as JSON.
 */
package evrotor.managers;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonUtils {

    /**
     * Returns the whole asset file as UTF-8 text, or null when it can't be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1. Decoding waits until the end, so a
            // multi-byte UTF-8 character split across two chunks still decodes whole.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            inputStream.close();
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
