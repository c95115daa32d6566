/*
 * Shrinks the text whenever the view's size or its text changes. resizeText measures the text with
 * a StaticLayout at falling sizes until it fits the padded box. The XML size is read once in the
 * constructor and kept as the ceiling, so later text can grow back to it.
 */
package com.lorvotix.joox.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, from the size set in XML down to 8sp, until the text fits its
 * bounds (and its maxLines, if set).
 */
public class AutoResizeTextView extends TextView {
    private static final float MIN_TEXT_SIZE_SP = 8;

    private final TextPaint measurePaint = new TextPaint();
    private float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    private void resizeText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Skips the work before the first layout, while width or height is still zero, and for
        // empty text.
        if (maxTextSize == 0 || width <= 0 || height <= 0 || getText().length() == 0) return;

        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        float size = maxTextSize;
        while (size > minTextSize && !fits(size, width, height)) {
            // Steps one pixel at a time. Example: with a 48px ceiling on a display where 8sp is
            // 16px, it tries 48, 47 and so on until one fits, stopping at 16 at the latest.
            size -= 1;
        }
        // Math.max keeps a fractional ceiling from stepping below the minimum; for example, 16.5px
        // steps to 15.5 and ends at 16.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
    }

    private boolean fits(float textSize, int width, int height) {
        // Copies the view's paint so the typeface and style match, without changing the text size
        // on screen.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(getText(), measurePaint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // getMaxLines() is -1 when no line limit is set, so then only the height counts.
        return layout.getHeight() <= height && (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines());
    }
}
