/*
 * A custom slider that draws a horizontal track with stepCount + 1 evenly spaced tick points, with
 * a small "A", a "standard" label and a large "A" above chosen points. onSizeChanged computes the
 * points and places the thumb at defaultPosition; onDraw and onTouchEvent both depend on those
 * points, so drawing requires a size pass first. While touched, the thumb follows the finger; on
 * release it snaps to a point within half a step and reports the index through
 * WKSetFontSizeActivity.applyFontSize, using the activity of the listener cast to
 * FontSizeActivityHolder. The constructor reads colours, sizes, step count and start position from
 * styled attributes.
 */
package com.chat.uikit.view;

import app.dispatch.StringBuildHelpers;
import app.files.FontSizeActivityHolder;
import app.popup.UiUtils;
import app.voice.FontSizeChangeListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.setting.WKSetFontSizeActivity;

import app.res.ColorResolver;

import styles.FontSizeStyleable;

import java.util.ArrayList;

public class FontSizeView extends View {

    public int lineWidth;
    public int lineColor;
    public final Paint linePaint;
    public int viewHeight;
    public int viewWidth;
    /**
     * Serves both as the track's left and right margin and as the thumb radius; it is set only
     * from the circleSize attribute and stays 0 when the layout does not set it.
     */
    public int horizontalPadding;
    /**
     * Holds stepCount + 1 points, rebuilt on each size change.
     */
    public final ArrayList stepPoints;
    public int thumbColor;
    public final Paint thumbPaint;
    /**
     * Thumb centre x in pixels; set by touches and clamped to the track inside onDraw.
     */
    public float thumbX;
    /**
     * Index of the last snapped point; it keeps its previous value when a release lands near no
     * point.
     */
    public int selectedIndex;
    public FontSizeChangeListener changeCallback;
    public int textColor;
    public final Paint standardLabelPaint;
    public final Paint smallLabelPaint;
    public final Paint largeLabelPaint;
    public int defaultPosition;
    public int smallTextSize;

    public final int defaultColor;

    /**
     * Number of intervals, not points: the default 7 gives 8 points.
     */
    public int stepCount;
    public final int defaultThumbSpacing;

    public final int defaultLineWidth;

    public int standardTextSize;

    public int largeTextSize;
    /**
     * Label widths are measured once here and used to centre each label over its point.
     */
    public final float smallLabelWidth;
    public final float standardLabelWidth;
    public final float largeLabelWidth;
    public float centerY;
    /**
     * Pixel gap between points, computed with integer division.
     */
    public int stepWidth;

    public void setChangeCallbackListener(FontSizeChangeListener listener) {
        changeCallback = listener;
    }

    /**
     * Stores the index onSizeChanged uses to place the thumb; if a listener is set, it also
     * applies that font size right away through the listener's activity.
     */
    public void setDefaultPosition(int position) {
        defaultPosition = position;
        if (changeCallback != null)
            WKSetFontSizeActivity.applyFontSize(((FontSizeActivityHolder) changeCallback).activity, position);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList points = stepPoints;

        // Label baselines sit 50 px above the track centre, and each x is shifted left by half the
        // label's width to centre it.
        canvas.drawText("A", ((Point) points.get(0)).x - smallLabelWidth / 2, viewHeight / 2 - 50, smallLabelPaint);
        canvas.drawText(getContext().getString(R.string.standard), ((Point) points.get(1)).x - standardLabelWidth / 2, viewHeight / 2 - 50, standardLabelPaint);
        canvas.drawText("A", ((Point) StringBuildHelpers.getFromEnd(1, points)).x - largeLabelWidth / 2, viewHeight / 2 - 50, largeLabelPaint);

        // The track runs from the first point to the point given by getFromEnd. Each tick is 40 px
        // tall (±20) and, like the thumb, is offset 1 px right.
        canvas.drawLine(((Point) points.get(0)).x, viewHeight / 2, ((Point) StringBuildHelpers.getFromEnd(1, points)).x, viewHeight / 2, linePaint);

        for (Point point : (ArrayList<Point>) points) {
            canvas.drawLine(point.x + 1, viewHeight / 2 - 20, point.x + 1, viewHeight / 2 + 20, linePaint);
        }

        // Clamping here keeps a drag past either end on the track, and it also writes the clamped
        // value back into thumbX.
        if (thumbX < horizontalPadding) {
            thumbX = horizontalPadding;
        }
        if (thumbX > viewWidth - horizontalPadding) {
            thumbX = viewWidth - horizontalPadding;
        }

        // Radius equals horizontalPadding, so the thumb at an end point just fits inside the
        // margin.
        canvas.drawCircle(thumbX + 1, centerY, horizontalPadding, thumbPaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewHeight = height;
        viewWidth = width;
        centerY = (float) (height / 2);
        // Example: width 1080, padding 105 and 7 steps give (1080 - 210) / 7 = 124, so points fall
        // at 105, 229 … 973. The last point lands 2 px short of the 975 clamp limit because the
        // remainder is dropped.
        stepWidth = (viewWidth - horizontalPadding * 2) / stepCount;

        stepPoints.clear();
        for (int i = 0; i <= stepCount; i++) {
            stepPoints.add(new Point(horizontalPadding + (i * stepWidth), (viewHeight / 2)));
        }

        // defaultPosition must be between 0 and stepCount, otherwise this lookup throws.
        thumbX = ((Point) stepPoints.get(defaultPosition)).x;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event moves the thumb to the finger, including ones the switch ignores; returning
        // true consumes all touches.
        thumbX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float touchX = thumbX;
                Point targetPoint = null;
                int idx = 0;
                // Takes the first point closer than stepWidth / 2. With stepWidth 124 the
                // threshold is 62, so a release at 300 skips 229 (71 away) and picks 353 (53
                // away), giving index 2. A release exactly halfway matches nothing because of the
                // strict comparison.
                for (Point point : (ArrayList<Point>) stepPoints) {
                    float distance = Math.abs(point.x - touchX);
                    if (distance < (stepWidth / 2)) {
                        targetPoint = point;
                        selectedIndex = idx;
                        break;
                    }
                    idx++;
                }
                if (targetPoint != null) {
                    thumbX = ((Point) stepPoints.get(selectedIndex)).x;
                    invalidate();
                }
                // Runs on every release, even without a snap, and then reports the previous
                // selectedIndex.
                if (changeCallback != null) {
                    WKSetFontSizeActivity.applyFontSize(((FontSizeActivityHolder) changeCallback).activity, selectedIndex);
                }
                break;
        }
        return true;
    }


    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults for attributes the layout omits; the black text colour is replaced just below
        // by the colorDark resource.
        stepCount = 7;
        lineColor = Color.BLACK;
        textColor = Color.BLACK;
        smallTextSize = 14;
        standardTextSize = 16;
        largeTextSize = 28;
        thumbColor = Color.WHITE;
        thumbX = 0;
        stepPoints = new ArrayList();

        defaultColor = Color.rgb(33, 33, 33);

        defaultPosition = 1;

        textColor = ColorResolver.getColor(context, R.color.colorDark);
        defaultLineWidth = UiUtils.dpToPx(2.0F);
        defaultThumbSpacing = UiUtils.dpToPx(35.0F);
        lineWidth = UiUtils.dpToPx(1.0F);

        // getIndexCount only visits attributes present in the XML, so absent ones keep the values
        // set above; the fallbacks passed to the getters apply only to values that can't be
        // resolved.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, FontSizeStyleable.FONT_SIZE_VIEW);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.FontSizeView_lineColor) {
                lineColor = typedArray.getColor(attr, defaultColor);
            } else if (attr == R.styleable.FontSizeView_circleColor) {
                thumbColor = typedArray.getColor(attr, Color.WHITE);
            } else if (attr == R.styleable.FontSizeView_lineWidth) {
                lineWidth = typedArray.getDimensionPixelSize(attr, defaultLineWidth);
            } else if (attr == R.styleable.FontSizeView_circleSize) {
                horizontalPadding = typedArray.getDimensionPixelSize(attr, defaultThumbSpacing);
            } else if (attr == R.styleable.FontSizeView_totalSteps) {
                stepCount = typedArray.getInteger(attr, 5);
            } else if (attr == R.styleable.FontSizeView_textColor) {
                textColor = typedArray.getColor(attr, textColor);
            } else if (attr == R.styleable.FontSizeView_smallTextSize) {
                smallTextSize = typedArray.getInteger(attr, smallTextSize);
            } else if (attr == R.styleable.FontSizeView_standardTextSize) {
                standardTextSize = typedArray.getInteger(attr, standardTextSize);
            } else if (attr == R.styleable.FontSizeView_bigTextSize) {
                largeTextSize = typedArray.getInteger(attr, largeTextSize);
            } else if (attr == R.styleable.FontSizeView_defaultPosition) {
                defaultPosition = typedArray.getInteger(attr, defaultPosition);
            }
        }
        typedArray.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(lineWidth);

        smallLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallLabelPaint.setColor(textColor);
        smallLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Converts sp to pixels with UiUtils.displayMetrics and truncates to int before setting
        // the text size.
        smallLabelPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, smallTextSize, UiUtils.displayMetrics));
        smallLabelWidth = smallLabelPaint.measureText("A");

        largeLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeLabelPaint.setColor(textColor);
        largeLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        largeLabelPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, largeTextSize, UiUtils.displayMetrics));
        largeLabelWidth = largeLabelPaint.measureText("A");

        standardLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        standardLabelPaint.setColor(textColor);
        standardLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        standardLabelPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, standardTextSize, UiUtils.displayMetrics));
        standardLabelWidth = standardLabelPaint.measureText(context.getString(R.string.standard));

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        // A software layer is used because hardware-accelerated canvases on older Android versions
        // ignore a shadow layer on shapes such as the thumb circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        thumbPaint.setShadowLayer(2.0F, 0.0F, 0.0F, Color.rgb(33, 33, 33));
    }
}
