package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PatternLockView library's view (the library is not on Maven Central): a 3x3
 * grid of dots; a touch drag joins the dots it passes over and, when the finger is lifted, the
 * listeners get the dots drawn.
 */
public class PatternLockView extends View {

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's style attributes (dot count, colours, sizes) are not read: the grid is
        // always 3x3, with fixed colours and stroke.
        paint.setStrokeWidth(12);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
            case MotionEvent.ACTION_MOVE:
                // A dot joins when the finger is within a third of a cell from its centre.
                float cw = getWidth() / 3f, ch = getHeight() / 3f;
                int column = (int) (event.getX() / cw), row = (int) (event.getY() / ch);
                if (column >= 0 && column < 3 && row >= 0 && row < 3
                        && Math.hypot(event.getX() - (column + 0.5f) * cw, event.getY() - (row + 0.5f) * ch)
                        < Math.min(cw, ch) / 3) {
                    // Only the dot under the finger joins: a dot passed over between two joined
                    // dots is skipped, where the library adds it to the pattern.
                    Dot dot = new Dot(row, column);
                    if (!pattern.contains(dot)) {
                        pattern.add(dot);
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A lift that joined no dot is no pattern.
                if (pattern.isEmpty()) {
                    return true;
                }
                // Only onComplete is ever called; the library's listener also gets onStarted,
                // onProgress and onCleared.
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                    listener.onComplete(new ArrayList<>(pattern));
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 3f, ch = getHeight() / 3f, r = Math.min(cw, ch) / 8;
        paint.setColor(Color.parseColor("#03cf6e"));
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * cw, (a.row + 0.5f) * ch,
                    (b.column + 0.5f) * cw, (b.row + 0.5f) * ch, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(pattern.contains(new Dot(i / 3, i % 3)) ? Color.parseColor("#03cf6e") : Color.LTGRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cw, (i / 3 + 0.5f) * ch, r, paint);
        }
    }

    public static class Dot {
        public final int row, column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * 3 + column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).getId() == getId();
        }

        @Override
        public int hashCode() {
            return getId();
        }
    }
}
