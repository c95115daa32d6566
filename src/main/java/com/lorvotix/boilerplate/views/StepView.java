/*
 * Draws a row of step indicators, one ImageView per step, and marks one of them as activated.
 * applyStyles reads the step count, diameter and colors from XML. init then rebuilds all children
 * and activates step 1. setActiveStep takes a one-based step number, and onPageSelected converts
 * the pager's zero-based page into that form. Registered as a page change listener, the view
 * therefore keeps its marker on the current page.
 */
package com.lorvotix.boilerplate.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvotix.boilerplate.R;

public class StepView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = StepView.class.getSimpleName();

    private Context context;
    private AttributeSet attributeSet;
    private float stepDiameter;
    /**
     * Read with a default of 0, which makes init add no children. The one-argument constructor
     * leaves it null.
     */
    private Integer stepCount;
    private int activeColor;
    private int inactiveColor;
    /**
     * Stored as the zero-based child index, so getActiveStep returns one less than the number last
     * passed to setActiveStep.
     */
    private Integer activeStep;

    public StepView(Context context) {
        super(context);
        this.context = context;
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        applyStyles();
        init();
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attributeSet = attrs;
        applyStyles();
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.attributeSet = attrs;
        applyStyles();
        init();
    }

    private void applyStyles() {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.StepView
        );

        stepDiameter = typedArray.getDimension(R.styleable.StepView_stepDiameter, 0);
        stepCount = typedArray.getInteger(R.styleable.StepView_stepCount, 0);
        activeColor = typedArray.getColor(R.styleable.StepView_stepActiveColor, 0);
        inactiveColor = typedArray.getColor(R.styleable.StepView_stepInactiveColor, 0);
        typedArray.recycle();
    }

    private void init() {
        // Clearing first lets setStepCount rebuild the row without keeping the old indicators.
        removeAllViews();
        for (int i = 0; i < stepCount; i++) {
            ImageView step = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams((int)stepDiameter, (int)stepDiameter);
            // Outer steps get a margin only on the side facing a neighbor, so each gap is two
            // diameters. Example: a diameter of 10 px with three steps gives 10 px dots, 20 px
            // gaps and no outer margin. A single step takes this first branch.
            if (i == 0) {
                layoutParams.rightMargin = (int)stepDiameter;
            } else if (i == stepCount - 1) {
                layoutParams.leftMargin = (int)stepDiameter;
            } else {
                layoutParams.rightMargin = (int)stepDiameter;
                layoutParams.leftMargin = (int)stepDiameter;
            }
            step.setLayoutParams(layoutParams);
            Drawable stepImage = getResources().getDrawable(R.drawable.unfilled_circle);
            step.setImageDrawable(stepImage);
            addView(step);
        }
        setActiveStep(1);
    }

    public void setActiveStep(int newStep) {
        Log.i(TAG, "CurrentActiveStep = " + activeStep);
        Log.i(TAG, "NewActiveStep = " + newStep);
        int newActiveStep = newStep - 1;
        // Every child is deactivated first so that at most one step is activated. The casts expect
        // only the ImageViews added by init.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView currentStep = (ImageView)getChildAt(i);
            currentStep.setActivated(false);
        }
        ImageView newActiveStepView = (ImageView) getChildAt(newActiveStep);
        // getChildAt returns null for an out-of-range index, so a step of 0 or one above the count
        // leaves no step activated.
        if (newActiveStepView != null) {
            Log.i(TAG, "newStepView != null");
            newActiveStepView.setActivated(true);
        }
        activeStep = newActiveStep;
    }

    public Integer getActiveStep() {
        return activeStep;
    }

    public Integer getStepCount() {
        return stepCount;
    }

    public void setStepCount(Integer stepCount) {
        this.stepCount = stepCount;
        // Rebuilding also resets the active step to 1.
        init();
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setActiveStep(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
