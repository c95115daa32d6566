/*
 * Caches bitmaps in the app's internal files directory, keyed by a Type (subdirectory plus
 * file-name prefix) and a numeric id, and loads them in the background. Each loadImage call builds
 * and starts an AsyncTask that first asks getImage for a cached file. When that returns null, the
 * task downloads from the URL, scales the result to the requested size and stores it through
 * saveImage, so later loads read from disk. An optional LoadListener can rewrite the URL and
 * transform the bitmap at each stage. Only the first overload puts the result into an ImageView.
 */
package com.lorvotix.joox.enums;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.lorvotix.boilerplate.utilities.FileUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageStore {
    private final static String TAG = ImageStore.class.getSimpleName();

    private Context context;

    public ImageStore(Context context) {
        this.context = context;
    }

    /**
     * Builds the location from the Type, for example ARTIST_AVATAR with id 42 gives directory
     * "<filesDir>/artistAvatars" and name "artist_42"; both loadImage tasks treat a null result as
     * no cached copy.
     */
    public File getImage(Type imageType, long id) throws IOException {
        return FileUtil.getFile(context, context.getFilesDir() + imageType.directoryPath, imageType.filePrefix + id);
    }

    /**
     * Reuses the existing file or creates it at the same path getImage uses. Lookup and creation
     * run even when image is null, but the bitmap is written only when both the file and the image
     * are non-null.
     */
    public void saveImage(Bitmap image, Type imageType, long id) throws IOException {
        File file = FileUtil.getFile(context, context.getFilesDir() + imageType.directoryPath, imageType.filePrefix + id);

        if (file == null) {
            file = FileUtil.createFile(context, context.getFilesDir() + imageType.directoryPath, imageType.filePrefix + id);
        }

        if (file != null && image != null) {
            FileUtil.saveBitmapToFile(image, file);
        }
    }

    /**
     * Returns the already-started task so the caller can cancel it. The view goes to execute, is
     * captured in doInBackground and is filled in onPostExecute. The width and height size both
     * the downloaded and the cached bitmap.
     */
    public ImageLoadTask loadImage(final Type imageType, final long id, ImageView imageView, final float imageViewWidth, final float imageViewHeight, final String url, final LoadListener loadListener) throws IOException {
        ImageLoadTask task = new ImageLoadTask() {

            // Assigned in doInBackground and read in onPostExecute, which AsyncTask runs
            // afterwards on the main thread.
            private ImageView imageView;

            // AsyncTask skips onPostExecute after cancellation, so the view is not updated and
            // onComplete is not called.
            @Override
            protected void onCancelled() {
                Log.i(TAG, "ImageLoad Cancelled.");
                super.onCancelled();
            }

            @Override
            protected Bitmap doInBackground(ImageView... imageViews) {
                // execute(imageView) passes exactly one element.
                this.imageView = imageViews[0];
                try {
                    File imageFile = getImage(imageType, id);
                    Bitmap bitmap;
                    if (imageFile == null) {
                        String alteredUrl;
                        // Lets the listener derive the request URL from the target size; the
                        // default hook returns it unchanged.
                        if (loadListener != null) alteredUrl = loadListener.beforeImageLoadFromUrl(url, imageViewWidth, imageViewHeight);
                        else alteredUrl = url;
                        Log.i(TAG, "Url = " + alteredUrl);
                        InputStream in = (InputStream) new URL(alteredUrl).getContent();

                        try {
                            bitmap = ImageUtil.getSizedImage(in, imageViewWidth, imageViewHeight);
                        } finally {
                            // The finally block closes the stream even when decoding throws.
                            in.close();
                        }
                        if (loadListener != null) bitmap = loadListener.postImageLoadFromUrl(bitmap, imageViewWidth, imageViewHeight);

                        // The bitmap saved here is the one returned by postImageLoadFromUrl, so
                        // that transformation is stored in the cache. Later cached reads go
                        // through postImageLoadFromFile instead.
                        saveImage(bitmap, imageType, id);

                    } else {
                        if (loadListener != null) bitmap = loadListener.postImageLoadFromFile(ImageUtil.getSizedImage(imageFile, imageViewWidth, imageViewHeight));
                        else bitmap = ImageUtil.getSizedImage(imageFile, imageViewWidth, imageViewHeight);
                    }

                    // Runs on the background thread, before the view is touched.
                    if (loadListener != null) loadListener.postImageLoaded(bitmap);
                    return bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            // Runs on the main thread: sets the view, then postLoadImageToView, then onComplete,
            // in that order.
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                imageView.setImageBitmap(bitmap);
                if (loadListener != null) loadListener.postLoadImageToView(imageView, bitmap);
                if (loadListener != null) loadListener.onComplete();

            }
        };
        task.execute(imageView);

        return task;
    }

    /**
     * Overload with no view: the bitmap reaches the caller only through postImageLoaded on the
     * background thread, or through the returned task's result. onComplete then runs on the main
     * thread.
     */
    public ImageLoadTask loadImage(final Type imageType, final long id, final float imageWidth, final float imageHeight, final String url, final LoadListener loadListener) throws IOException {
        ImageLoadTask task = new ImageLoadTask() {

            @Override
            protected void onCancelled() {
                Log.i(TAG, "ImageLoad Cancelled.");
                super.onCancelled();
            }

            @Override
            protected Bitmap doInBackground(ImageView... imageViews) {
                try {
                    File imageFile = getImage(imageType, id);
                    Bitmap bitmap;
                    if (imageFile == null) {
                        String alteredUrl;
                        if (loadListener != null) alteredUrl = loadListener.beforeImageLoadFromUrl(url, imageWidth, imageHeight);
                        else alteredUrl = url;
                        Log.i(TAG, "Url = " + alteredUrl);
                        InputStream in = (InputStream) new URL(alteredUrl).getContent();

                        try {
                            bitmap = ImageUtil.getSizedImage(in, imageWidth, imageHeight);
                        } finally {
                            in.close();
                        }
                        if (loadListener != null) bitmap = loadListener.postImageLoadFromUrl(bitmap, imageWidth, imageHeight);

                        saveImage(bitmap, imageType, id);

                    } else {
                        if (loadListener != null) bitmap = loadListener.postImageLoadFromFile(ImageUtil.getSizedImage(imageFile, imageWidth, imageHeight));
                        else bitmap = ImageUtil.getSizedImage(imageFile, imageWidth, imageHeight);
                    }

                    if (loadListener != null) loadListener.postImageLoaded(bitmap);
                    return bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (loadListener != null) loadListener.onComplete();

            }
        };
        task.execute();

        return task;
    }

    /**
     * The directory starts with "/" because it is appended directly to the files-directory string.
     * Types sharing a prefix, such as "artist_", "song_" and "reward_", use different directories,
     * so equal ids do not collide.
     */
    public enum Type {
        EVENT_CARD("/eventCards", "event_"),
        ARTIST_AVATAR("/artistAvatars", "artist_"),
        ARTIST_DETAIL_BLUR_AVATAR("/artistDetailBlurAvatars", "artist_"),
        SONG_DETAIL_BLUR_IMAGE("/songDetailBlurImages", "song_"),
        FAN_AVATAR("/fanAvatars", "fan_"),
        USER_AVATAR("/userAvatars", "user_"),
        SONG_IMAGE("/songImages", "song_"),
        REWARD_IMAGE("/rewardImages", "reward_"),
        REWARD_IMAGE_BLUR("/rewardImagesBlur", "reward_"),
        ARTIST_IMAGE("/artistImageLibrary", "image_");


        private final String filePrefix;
        private final String directoryPath;

        /**
         * Arguments come in the order directory, then prefix, the reverse of the field
         * declarations.
         */
        Type(String directoryPath, String filePrefix){
            this.filePrefix = filePrefix;
            this.directoryPath = directoryPath;
        }

    }

    /**
     * Every hook defaults to pass-through or no-op, so subclasses override only what they need.
     * The three bitmap and URL hooks and postImageLoaded run on the background thread;
     * postLoadImageToView and onComplete run on the main thread.
     */
    public static abstract class LoadListener {
        public String beforeImageLoadFromUrl(String url, float imageViewWidth, float imageViewHeight) {
            return url;
        }

        public Bitmap postImageLoadFromFile(Bitmap bitmap) {
            return bitmap;
        }

        public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
            return bitmap;
        }

        public void postImageLoaded(Bitmap bitmap) {

        }

        public void postLoadImageToView(ImageView imageView, Bitmap loadedBitmap) {

        }

        public void onComplete() {

        }
    }

    /**
     * A named type lets callers keep and cancel tasks: the parameter is an ImageView, there is no
     * progress type, and the result is a Bitmap.
     */
    public static abstract class ImageLoadTask extends AsyncTask<ImageView, Void, Bitmap> {

    }
}
