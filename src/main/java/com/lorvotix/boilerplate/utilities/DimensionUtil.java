package com.lorvotix.boilerplate.utilities;

import android.content.Context;

public class DimensionUtil {

    /**
     * Converts density-independent pixels to pixels for the context's screen, e.g. 48dp gives
     * 144.0 at density 3.
     */
    public static float convertDpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
