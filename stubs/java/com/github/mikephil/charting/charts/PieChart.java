/*
 * Stand-in for MPAndroidChart's PieChart: the library is not served, so this stand-in lets the app
 * build and run. It is not MPAndroidChart.
 *
 * It keeps its data and draws the slices as a ring, clockwise from the top, each slice taking its
 * share of the total in its colour (the colours repeat when there are fewer than slices). The
 * hole radius is a percentage of the radius. It draws no legend, description or values and
 * handles no touches.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Unlike the library, which paints its hole white by default, the centre here is left unpainted so
 * the parent shows through.
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Empty body: the library's flag turns touch highlighting and rotation on or off, but nothing
     * is stored here.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getValues();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += Math.max(entry.getValue(), 0f);
        }
        if (total <= 0f) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        // A stroke as wide as the ring, drawn along the ring's middle, leaves the hole empty.
        float ringWidth = radius * (1f - Math.min(Math.max(holeRadius, 0f), 100f) / 100f);
        if (ringWidth <= 0f) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        float middle = radius - ringWidth / 2f;
        ringBounds.set(centerX - middle, centerY - middle, centerX + middle, centerY + middle);
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStrokeWidth(ringWidth);

        List<Integer> colors = dataSet.getColors();
        float startAngle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.max(entries.get(i).getValue(), 0f) / total;
            slicePaint.setColor(colors == null || colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(ringBounds, startAngle, sweep, false, slicePaint);
            startAngle += sweep;
        }
    }
}
