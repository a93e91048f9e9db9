// Stand-in for the CamomileSpinner (iOS-style dialog) library: a spinner view whose background is
// an AnimationDrawable of 12 frames; each frame draws 12 spokes, one highlighted and the ones
// behind it fading, and the highlight moves one spoke per frame.
package com.gmail.samehadar.iosdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CamomileSpinner extends ImageView {
    private static final int SPOKES = 12;

    // Default spoke colour: white.
    public static int g = 0xFFFFFFFF;

    // Spoke colour.
    public int d_3;
    // Frame duration in ms.
    public int e;
    // Direction: true turns clockwise.
    public boolean f;

    public CamomileSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        d_3 = g;
        e = 60;
        f = true;
        setBackground(c(context, d_3, e, f));
    }

    public AnimationDrawable c(Context context, int color, int duration, boolean clockwise) {
        if (context == null) {
            return null;
        }
        AnimationDrawable animation = new AnimationDrawable();
        for (int frame = 0; frame < SPOKES; frame++) {
            int head = clockwise ? frame : (SPOKES - frame) % SPOKES;
            animation.addFrame(new SpokesDrawable(color, head, clockwise), duration);
        }
        animation.setOneShot(false);
        return animation;
    }

    // One frame: 12 spokes around the centre, spoke "head" brightest.
    private static class SpokesDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int color;
        private final int head;
        private final boolean clockwise;
        private int alpha = 255;

        SpokesDrawable(int color, int head, boolean clockwise) {
            this.color = color;
            this.head = head;
            this.clockwise = clockwise;
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            float stroke = radius / 6;
            paint.setStrokeWidth(stroke);
            paint.setColor(color);
            for (int i = 0; i < SPOKES; i++) {
                // Steps this spoke trails behind the highlighted one.
                int behind = clockwise ? (head - i + SPOKES) % SPOKES : (i - head + SPOKES) % SPOKES;
                int fade = 255 - behind * 200 / (SPOKES - 1);
                paint.setAlpha(Color.alpha(color) * fade / 255 * alpha / 255);
                // Spoke i sits i steps clockwise from 12 o'clock.
                double angle = Math.toRadians(i * 360.0 / SPOKES - 90);
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                float inner = radius * 0.5f;
                float outer = radius - stroke / 2;
                canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
