// Stand-in for MPAndroidChart's PieChart (the chart library is not served here): a View that draws the
// slices of its data from the entries' values and colours, with value labels, a hole with centre text
// and a legend, and the Y animation that sweeps the slices in.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean drawHole = true;
    private boolean usePercentValues;
    private float entryLabelTextSize = 13f;
    private int entryLabelColor = Color.WHITE;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    /**
     * The description is kept but never drawn in this stub, whereas MPAndroidChart draws an
     * enabled description's text on the chart.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Sweeps the slices in from nothing over durationMillis, paced by easing. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub leaves the view blank, whereas MPAndroidChart writes its no-data
        // text there.
        if (data == null || data.getDataSet().getEntryCount() == 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float legendHeight = legend.isEnabled() ? dp(24) * (legend.getOrientation() == Legend.LegendOrientation.VERTICAL ? 0 : 1) : 0;
        float size = Math.min(getWidth(), getHeight() - legendHeight) - dp(16);
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f * phase;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float labelRadius = drawHole ? radius * 0.75f : radius * 0.6f;
            float lx = cx + (float) Math.cos(middle) * labelRadius;
            float ly = cy + (float) Math.sin(middle) * labelRadius;
            paint.setTextAlign(Paint.Align.CENTER);
            if (data.isDrawValuesEnabled()) {
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(dp(data.getValueTextSize()));
                canvas.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value)
                        : String.valueOf(value), lx, ly, paint);
            }
            paint.setColor(entryLabelColor);
            paint.setTextSize(dp(entryLabelTextSize));
            canvas.drawText(entry.getLabel(), lx, ly + dp(entryLabelTextSize) + dp(2), paint);
            angle += sweep;
        }

        // Only a solid white hole is drawn here, whereas MPAndroidChart also draws a translucent
        // ring around the hole by default.
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(centerTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy + dp(centerTextSize) / 3f, paint);
        }

        if (legend.isEnabled()) {
            drawLegend(canvas, set);
        }
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        float box = dp(10);
        float textSize = dp(11);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float item = box + dp(4) + paint.measureText(set.getEntryForIndex(i).getLabel()) + dp(12);
            width = vertical ? Math.max(width, item) : width + item;
        }
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? dp(8)
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - width - dp(8)
                : (getWidth() - width) / 2f;
        // Vertical alignment counts only for a vertical legend set to TOP, and every other case
        // goes to the bottom, whereas MPAndroidChart also puts legends at the top or centre as
        // aligned.
        float y = vertical && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? dp(8) + box
                : getHeight() - dp(8) - (vertical ? (set.getEntryCount() - 1) * dp(16) : 0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y - box, x + box, y, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x + box + dp(4), y, paint);
            if (vertical) {
                y += dp(16);
            } else {
                x += box + dp(4) + paint.measureText(label) + dp(12);
            }
        }
    }
}
