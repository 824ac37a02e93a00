// Stand-in for RadarView (rorbin.q.radarview.RadarView): a radar (spider) chart drawn on a Canvas: a web of layers,
// one axis per vertex text, each data series as a filled polygon scaled to the largest value.
package rorbin.q.radarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {

    private static final int LAYERS = 5;
    private static final int[] SERIES_COLORS = {0x88D90036, 0x883F88FF, 0x8833B27F};

    private final List<String> vertexTexts = new ArrayList<>();
    private final List<Integer> vertexIcons = new ArrayList<>();
    private final List<RadarData> dataList = new ArrayList<>();
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0..1: how far the data polygons have grown (animeValue). */
    private float animProgress = 1f;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#CCCCCC"));
        webPaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** One text per vertex; their number decides the number of axes. */
    public void setVertexText(List<String> texts) {
        vertexTexts.clear();
        vertexTexts.addAll(texts);
        invalidate();
    }

    /** One drawable resource per vertex, drawn beside the vertex text. */
    public void setVertexIconResid(List<Integer> resIds) {
        vertexIcons.clear();
        vertexIcons.addAll(resIds);
        invalidate();
    }

    public void addData(RadarData data) {
        dataList.add(data);
        invalidate();
    }

    /** Grows the data polygons from the centre over the given milliseconds (0 shows them at once). */
    public void animeValue(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = vertexTexts.size();
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(40);

        // The web: layers and axes.
        for (int layer = 1; layer <= LAYERS; layer++) {
            canvas.drawPath(polygon(cx, cy, radius * layer / LAYERS, null, 1f), webPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), webPaint);
        }

        // The data, scaled to the largest value of all series.
        float max = 0;
        for (RadarData data : dataList) {
            for (Float v : data.getValue()) {
                max = Math.max(max, v);
            }
        }
        for (int s = 0; s < dataList.size(); s++) {
            List<Float> values = dataList.get(s).getValue();
            if (values.isEmpty() || max <= 0) {
                continue;
            }
            dataPaint.setStyle(Paint.Style.FILL);
            dataPaint.setColor(SERIES_COLORS[s % SERIES_COLORS.length]);
            Path path = polygon(cx, cy, radius, values, animProgress / max);
            canvas.drawPath(path, dataPaint);
            dataPaint.setStyle(Paint.Style.STROKE);
            dataPaint.setColor(SERIES_COLORS[s % SERIES_COLORS.length] | 0xFF000000);
            canvas.drawPath(path, dataPaint);
        }

        // Vertex texts, with their icons above them.
        float textRadius = radius + dp(16);
        int iconSize = (int) dp(16);
        for (int i = 0; i < count; i++) {
            float tx = x(cx, textRadius, i, count);
            float ty = y(cy, textRadius, i, count) - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(vertexTexts.get(i), tx, ty, textPaint);
            if (i < vertexIcons.size() && vertexIcons.get(i) != 0) {
                Drawable icon = getContext().getResources().getDrawable(vertexIcons.get(i));
                int left = (int) tx - iconSize / 2;
                int top = (int) (ty + textPaint.ascent()) - iconSize;
                icon.setBounds(left, top, left + iconSize, top + iconSize);
                icon.draw(canvas);
            }
        }
    }

    /** The polygon through all vertices; with values, each vertex is at value * scale of the radius. */
    private Path polygon(float cx, float cy, float radius, List<Float> values, float scale) {
        int count = vertexTexts.size();
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                r = radius * (i < values.size() ? values.get(i) : 0f) * scale;
            }
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        return path;
    }

    /** Vertex i of count, starting straight up and going clockwise. */
    private static float x(float cx, float r, int i, int count) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / count));
    }

    private static float y(float cy, float r, int i, int count) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / count));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
