/*
 * Shapes and loads bitmaps. The circle and hexagon methods build a path inside a square whose side
 * is the bitmap's shorter side, then share cropToShape to mask the image with it. getImageLoader
 * sets up the shared Universal Image Loader on first use. getSizedImage decodes a file or stream
 * at a reduced size. The crop methods return null for a null bitmap and draw into a new bitmap,
 * leaving the input as it was.
 */
package com.lorvotix.boilerplate.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * Crops the centre square of the bitmap to a circle; the corners are transparent.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        // The output square uses the shorter side, so a 300x200 bitmap gives a 200x200 result.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Path circle = new Path();
        circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
        return cropToShape(bitmap, size, circle, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /**
     * Crops the centre square of the bitmap to a pointy-topped hexagon with 3dp rounded corners.
     */
    public static Bitmap getHexagonBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float radius = size / 2f;
        Path hexagon = new Path();
        for (int i = 0; i < 6; i++) {
            // Vertices step by 60 degrees, starting at -90 degrees, the top centre, so the hexagon
            // stands on a point: i=0 gives (r, 0) and i=3 gives (r, 2r).
            double angle = Math.PI / 3 * i - Math.PI / 2;
            float x = radius + radius * (float) Math.cos(angle);
            float y = radius + radius * (float) Math.sin(angle);
            if (i == 0) hexagon.moveTo(x, y);
            else hexagon.lineTo(x, y);
        }
        hexagon.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CornerPathEffect rounds each vertex with a 3dp radius, converted to pixels for this
        // screen.
        paint.setPathEffect(new CornerPathEffect(DimensionUtil.convertDpToPixel(context, 3)));
        return cropToShape(bitmap, size, hexagon, paint);
    }

    private static Bitmap cropToShape(Bitmap bitmap, int size, Path shape, Paint paint) {
        // ARGB_8888 has an alpha channel, so pixels outside the shape stay transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The shape is drawn first and acts as the mask for the bitmap drawn next.
        canvas.drawPath(shape, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask is already opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The offsets centre the bitmap. A 300x200 source in a 200 square is drawn at (-50, 0),
        // which cuts 50 pixels off each side.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }

    /**
     * The shared Universal Image Loader, set up on first use to cache in memory and on disk.
     */
    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the first call initialises the loader; later calls reuse the configuration built
        // with the first caller's context.
        if (!imageLoader.isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            imageLoader.init(new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options)
                    .build());
        }
        return imageLoader;
    }

    public static Bitmap getSizedImage(File file, float width, float height) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return getSizedImage(in, width, height);
        } finally {
            // The stream is closed even when reading or decoding throws.
            in.close();
        }
    }

    /**
     * Decodes the image subsampled by the largest power of two that keeps it at least width x
     * height; a size of 0 or less decodes it whole. Returns null if the data is no image.
     */
    public static Bitmap getSizedImage(InputStream in, float width, float height) throws IOException {
        // The whole stream is buffered in memory because the bytes are decoded twice, once for the
        // bounds and once for the pixels.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        byte[] data = out.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory
        // is allocated.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Doubles while the next halving still meets both targets. For a 4000x3000 image at
            // 1000x700: 2 gives 2000x1500, 4 gives 1000x750, and 8 would give 500x375, so the loop
            // stops at 4.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        // With this sample size the decoder keeps every Nth pixel in each direction.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
