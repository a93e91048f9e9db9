// Stand-in for the HoloCircleSeekBar library: a small circular seek bar. A touch's angle around
// the centre (clockwise from 12 o'clock) becomes a value 0..100, reported through a_2.
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HoloCircleSeekBar extends View {

    public interface a_2 {
        void c(HoloCircleSeekBar bar, int value, boolean fromUser);

        void a(HoloCircleSeekBar bar);

        void b(HoloCircleSeekBar bar);
    }

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private a_2 listener;
    private int value;

    /**
     * Colours, stroke width and maximum are fixed here, while the library reads them from its own
     * XML attributes, which this stub ignores.
     */
    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFCCCCCC);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(0xFF2196F3);
        pointerPaint.setColor(0xFF2196F3);
    }

    public void setOnSeekBarChangeListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - stroke;
        if (radius <= 0) {
            return;
        }
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        float sweep = 360f * value / MAX;
        canvas.drawArc(ringBounds, -90, sweep, false, arcPaint);
        double angle = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle),
                stroke, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.a(this);
                }
                setValueFromTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setValueFromTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.b(this);
                }
                break;
        }
        return true;
    }

    private void setValueFromTouch(float x, float y) {
        double dx = x - getWidth() / 2.0;
        double dy = y - getHeight() / 2.0;
        // atan2(dx, -dy) is 0 at 12 o'clock and grows clockwise, since screen y points down.
        double degrees = Math.toDegrees(Math.atan2(dx, -dy));
        if (degrees < 0) {
            degrees += 360;
        }
        value = (int) Math.round(degrees / 360 * MAX);
        invalidate();
        if (listener != null) {
            listener.c(this, value, true);
        }
    }
}
