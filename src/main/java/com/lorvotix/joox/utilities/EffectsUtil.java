/*
 * Produces blurred bitmaps with RenderScript's intrinsic blur. eventCardBackground center-crops a
 * source to a requested size and blurs it. It then draws the result into a new bitmap clipped to
 * rounded corners, under a dark translucent overlay. blur only blurs. Both run the blur many times
 * over the same output bitmap, and each call creates and destroys its own RenderScript context and
 * script.
 */
package com.lorvotix.joox.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.lorvotix.boilerplate.utilities.DimensionUtil;

public class EffectsUtil {
    /**
     * This is the divisor applied to width and height before blurring. At 1 the bitmap keeps its
     * size.
     */
    private static final int BITMAP_SCALE = 1;
    /**
     * This is the upper limit that ScriptIntrinsicBlur accepts for its radius.
     */
    private static final float BLUR_RADIUS = 25f;
    /**
     * Each pass blurs the previous pass's result, so 15 passes at radius 25 spread colour much
     * further than a single pass can.
     */
    private static final int BLUR_ITERATIONS = 15;

    public static Bitmap eventCardBackground(Context context, Bitmap bitmap, float width, float height) {
        //get center crop
        float marginLeft = 0;
        float marginTop = 0;
        Bitmap croppedBitmap;
        // Crop only when the requested area is smaller than the bitmap's; otherwise a full-size
        // copy is used. Width and height are each clamped to the bitmap's.
        if (width * height < bitmap.getWidth() * bitmap.getHeight()) {
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
            } else {
                // The bitmap is centered horizontally. For example, a 400 px wide bitmap and a
                // width of 300 give a left margin of 50.
                marginLeft = (bitmap.getWidth() - width) / 2;
            }
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
            } else {
                marginTop = (bitmap.getHeight() - height) / 2;
            }
            // The float bounds are truncated to int. Clamping width and height above keeps the
            // crop rectangle inside the source.
            croppedBitmap = Bitmap.createBitmap(bitmap, (int) marginLeft, (int) marginTop, (int) width, (int) height);
        }else{
            croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        //Blur cropped bitmap depending on blur iterations
        final int width1 = croppedBitmap.getWidth() / BITMAP_SCALE;
        final int height1 = croppedBitmap.getHeight() / BITMAP_SCALE;

        Bitmap inputBitmap = Bitmap.createScaledBitmap(croppedBitmap, width1, height1, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        final RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        for (int i = 0; i < BLUR_ITERATIONS; i++) {
            // A fresh input and output allocation is made from outputBitmap on every pass, and the
            // result is copied back into the same bitmap. This is what makes the passes compound.
            Allocation allocation = Allocation.createFromBitmap(renderScript, outputBitmap);
            Allocation outAllocation = Allocation.createTyped(renderScript, allocation.getType());
            scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
            scriptIntrinsicBlur.setInput(allocation);
            scriptIntrinsicBlur.forEach(outAllocation);
            outAllocation.copyTo(outputBitmap);
            allocation.destroy();
            outAllocation.destroy();
        }
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();

        //cut returned bitmap into rounded corners with mask and set it to placeholder
        float size = DimensionUtil.convertDpToPixel(context, 6);
        Paint overlayPaint = new Paint();
        // Alpha 200 out of 255 gives black at about 78% opacity, which darkens the blurred image.
        overlayPaint.setARGB(200, 0, 0, 0);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        Bitmap placeHolderBitmap = Bitmap.createBitmap(outputBitmap.getWidth(), outputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(placeHolderBitmap);
        Path corners = new Path();
        corners.addRoundRect(rectF, size, size, Path.Direction.CW);
        // The clip is set before drawing, so both the bitmap and the overlay stay inside the
        // rounded rectangle. The corners of the ARGB_8888 target are left transparent.
        canvas.clipPath(corners);
        canvas.drawBitmap(outputBitmap, rect, rect, paint);
        canvas.drawRect(rectF, overlayPaint);

        return placeHolderBitmap;
    }

    public static Bitmap blur(Context context, Bitmap bitmap) {
        final int width = bitmap.getWidth() / BITMAP_SCALE;
        final int height = bitmap.getHeight() / BITMAP_SCALE;
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // A mutable copy is needed because every blur pass writes its result back into this
        // bitmap.
        Bitmap outputBitmap = inputBitmap.copy(inputBitmap.getConfig(), true);

        final RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        for (int i = 0; i < BLUR_ITERATIONS; i++) {
            Allocation allocation = Allocation.createFromBitmap(renderScript, outputBitmap);
            Allocation outAllocation = Allocation.createTyped(renderScript, allocation.getType());
            scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
            scriptIntrinsicBlur.setInput(allocation);
            scriptIntrinsicBlur.forEach(outAllocation);
            outAllocation.copyTo(outputBitmap);
            allocation.destroy();
            outAllocation.destroy();
        }
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();

        return outputBitmap;
    }
}
