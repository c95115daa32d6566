package com.lorvotix.boilerplate.utilities;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Save a bitmap image to a file
     * @param bmp       The bitmap to save
     * @param file      The file to save as
     * @return          True if the file saved successfully, false otherwise
     * @throws IOException
     */
    public static boolean saveBitmapToFile(Bitmap bmp, File file) throws IOException {
        boolean success = false;
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect. The result says whether
            // compress wrote the image.
            success = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failure to open the file is logged and returns false. Flush or close failures in
            // finally still throw.
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }

        return success;
    }

    /**
     * Get the specified file
     * @param context       The application context
     * @param path          The directory to use
     * @param fileName      The filename to retrieve
     * @return              An instance of a File object, null if the file doesn't exist
     * @throws IOException
     */
    public static File getFile(Context context, String path, String fileName) throws IOException {
        // path is relative to the app's private files directory, and this method creates no
        // directory.
        File directory = new File(context.getFilesDir() + "/" + path);
        File file = new File(directory, fileName);

        if (!file.exists())
            file = null;

        return file;
    }

    /**
     * Create a file
     * @param context       The application context
     * @param path          The directory to use
     * @param fileName      The filename to create
     * @return              An instance of a File object, null if the file couldn't be created
     * @throws IOException
     */
    public static File createFile(Context context, String path, String fileName) throws IOException {
        File directory = new File(context.getFilesDir() + "/" + path);
        File file = new File(directory, fileName);

        // An existing directory is reused; otherwise it is created with its parents. Returns null
        // if the file already exists, because createNewFile then returns false.
        if (directory.isDirectory() || directory.mkdirs()) {
            if (!file.createNewFile())
                file = null;
        } else {
            file = null;
        }

        return file;
    }
}
