/*
 * Reads the selected attribute from XML during inflation and applies it through setSelected, which
 * also passes the state down to the children.
 */
package com.lorvotix.boilerplate.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvotix.boilerplate.R;

/**
 * Selected state can be defined in xml via 'app:selected="true"' attribute. Defaults to 'false'.
 */
public class SelectableLinearLayout extends LinearLayout {

    /**
     * Holds only the value parsed from XML; later setSelected calls do not change it.
     */
    private boolean selected;

    private Context context;
    private AttributeSet attributeSet;

    /**
     * Reads no attributes and does not call init, so the view starts unselected.
     */
    public SelectableLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public SelectableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.attributeSet = attributeSet;
        // applyStyles must run first, because init applies the value that applyStyles parses.
        applyStyles();
        init();
    }

    public SelectableLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        this.attributeSet = attributeSet;
        applyStyles();
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SelectableLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.context = context;
        this.attributeSet = attributeSet;
        applyStyles();
        init();
    }

    private void applyStyles() {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.SelectableLinearLayout
        );

        selected = typedArray.getBoolean(R.styleable.SelectableLinearLayout_selected, false);
        // The TypedArray goes back to the pool once the value has been copied out.
        typedArray.recycle();
    }

    private void init() {
        setSelected(selected);
    }
}
