/*
 * Small file helpers: build a path under the app's external files directory, write a bitmap as
 * PNG, and delete a file by path.
 */
package com.quateno.baselibrary.fps;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Joins the app-specific external files directory and the relative path with a single slash.
     */
    public static String getExternalFilePath(Context context, String p_relative_path) {
        return context.getExternalFilesDir(null) + "/" +  p_relative_path;
    }

    public static void saveBitmap(Bitmap bitmap, String filename)
    {
        FileOutputStream out = null;
        try {

            out = new FileOutputStream(filename);

            // PNG is lossless, so Android ignores the quality value of 60.
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, out);
        } catch (Exception e) {
            // Write errors are printed and swallowed, so callers get no signal of failure.
            e.printStackTrace();
        } finally {
            try{
                if (out != null) {
                    out.close();
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for a null or empty path, and otherwise returns File.delete's result, which is
     * false when nothing was deleted.
     */
    public static boolean deleteFile(String p_temp_path) {
        if(p_temp_path != null && !p_temp_path.isEmpty()) {
            File temp_file = new File(p_temp_path);
            return temp_file.delete();
        }
        return false;
    }
}
