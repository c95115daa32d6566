/*
 * Shows a rank badge as a horizontal layout. Every constructor and setRank run init, which
 * inflates badge_layout into this view and fills in the rank's title. onDraw then paints a slanted
 * parallelogram in the rank's color behind the inflated children.
 */
package com.lorvotix.joox.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.enums.Rank;

public class BadgeView extends LinearLayout {

    private Paint paint;
    private Path path;
    private Rank rank;
    private Context context;

    public BadgeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BadgeView(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BadgeView(Context context, AttributeSet attrs,
                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        // rank is still null during construction, and setRank(null) also leaves it null, so both
        // fall back to FAN.
        if (rank == null) {
            rank = Rank.FAN;
        }
        setGravity(Gravity.CENTER);
        // init runs again on each setRank, so clearing the children first keeps only one inflated
        // badge.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.badge_layout, this, true);
        TextView badgeText = (TextView) findViewById(R.id.badge_text);
        badgeText.setText(rank.getBadgeTitle());
        paint = new Paint();
        path = new Path();
        // ViewGroups skip onDraw by default, and without this the background would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(rank.getColor()));
        paint.setAntiAlias(true);

        // Slanted parallelogram background in the rank's color
        path.reset();
        // The top edge starts 12dp in from the left and the bottom edge stops 12dp short of the
        // right, which gives the slant. For example, if 12dp is 24px and the width is 100, the top
        // runs from 24 to 100 and the bottom from 0 to 76.
        path.moveTo(DimensionUtil.convertDpToPixel(getContext(), 12.0F), 0.0F);
        path.lineTo(width, 0.0F);
        path.lineTo(width - DimensionUtil.convertDpToPixel(getContext(), 12.0F), height);
        path.lineTo(0.0F, height);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    public Rank getRank() {
        return rank;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
        // Inflating again updates the title, and invalidate repaints the fill in the new rank's
        // color.
        init();
        invalidate();
    }
}
