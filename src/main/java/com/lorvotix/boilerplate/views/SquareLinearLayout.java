/*
 * Measures a LinearLayout as a square by passing one measure spec for both width and height, with
 * the preserveDimension attribute choosing which spec. The attribute is read once at construction
 * as an enum ordinal, and WIDTH is used when the attribute is absent or out of range.
 */
package com.lorvotix.boilerplate.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvotix.boilerplate.R;
import com.lorvotix.boilerplate.enums.PreserveDimension;

public class SquareLinearLayout extends LinearLayout {

    private Context context;
    private AttributeSet attributeSet;
    /**
     * Stays WIDTH for the one-argument constructor, which reads no attributes.
     */
    private PreserveDimension preserveDimension = PreserveDimension.WIDTH;

    public SquareLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        applyStyles();
        init();
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attributeSet = attrs;
        applyStyles();
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.attributeSet = attrs;
        applyStyles();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (preserveDimension) {
            case HEIGHT:
                // Example: with HEIGHT and an exact height spec of 200 px, both sides are measured
                // against that same exact spec, giving 200 by 200 whatever width the parent
                // offered.
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
                break;
            case WIDTH:
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                break;
            default:
                setMeasuredDimension(heightMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    private void init() {

    }

    private void applyStyles() {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.SquareLinearLayout
        );

        // -1 marks a missing attribute. The range check also rejects any ordinal that has no
        // matching PreserveDimension constant, and both cases fall back to WIDTH.
        int preserveDimensionInt = typedArray.getInt(R.styleable.SquareLinearLayout_preserveDimension, -1);
        if (preserveDimensionInt >= 0 && preserveDimensionInt < PreserveDimension.values().length) {
            preserveDimension = PreserveDimension.values()[preserveDimensionInt];
        } else {
            preserveDimension = PreserveDimension.WIDTH;
        }

        typedArray.recycle();
    }
}
