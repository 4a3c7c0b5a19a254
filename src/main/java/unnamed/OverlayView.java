// Watermark overlay over the video: draws the mark text tiled rows x columns for every layer.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * The view is its own redraw timer: run only invalidates, and onDraw works out when the next
 * redraw is due.
 */
public final class OverlayView extends View implements Runnable {
    private final ExoPlayerWrapper player;
    private WatermarkConfig configuration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context, ExoPlayerWrapper player) {
        super(context);
        this.player = player;
        paint.setTextAlign(Paint.Align.CENTER);
        // A plain View skips onDraw by default, so drawing has to be turned on.
        setWillNotDraw(false);
    }

    // Null removes the mark.
    public void setConfiguration(WatermarkConfig configuration) {
        this.configuration = configuration;
        // Drops any redraw queued for the old configuration; invalidate then draws the new one,
        // which queues its own.
        removeCallbacks(this);
        invalidate();
    }

    @Override
    public void run() {
        invalidate();
    }

    // A layer with an interval shows during the first period seconds of each cycle (always when
    // period is 0) at a new offset per cycle, and a new angle per cycle when randomAngle is set.
    @Override
    protected void onDraw(Canvas canvas) {
        // Cancelling first keeps at most one redraw queued.
        removeCallbacks(this);
        WatermarkConfig config = configuration;
        if (config == null) {
            return;
        }
        // The mark belongs to the content; it is hidden while an ad plays.
        if (player.isPlayingAd()) {
            // Polls every 500 ms until the ad ends, then draws the mark again.
            postDelayed(this, 500L);
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long nextChange = Long.MAX_VALUE;
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < config.layers.size(); i++) {
            WatermarkLayer layer = config.layers.get(i);
            // Interval and period are seconds in the configuration, converted here to
            // milliseconds. An interval of 0 or less shows the layer all the time, with no shift.
            long interval = (long) (layer.interval * 1000.0);
            long period = (long) (layer.period * 1000.0);
            long cycle = 0L;
            if (interval > 0L) {
                // Example with interval 10 s and period 3 s. At now 25000 ms, cycle is 2 and phase
                // is 5000, so the layer is hidden and the next change is in 5000 ms. At phase 1000
                // the layer is shown and the next change is in 2000 ms.
                cycle = now / interval;
                long phase = now % interval;
                boolean visible = period <= 0L || phase < period;
                // nextChange keeps the soonest show or hide edge across all layers.
                nextChange = Math.min(nextChange, visible && period > 0L ? period - phase : interval - phase);
                if (!visible) {
                    continue;
                }
            }
            // Seeded by cycle and layer index, so every redraw within one cycle gives the same
            // angle and shift, and layers differ from each other. Fixed layers always use cycle 0.
            Random random = new Random(cycle * 31L + i);
            // A random angle falls between -45 and 45 degrees.
            float angle = layer.randomAngle ? random.nextFloat() * 90f - 45f : layer.angle;
            float cellWidth = (float) width / layer.columns;
            float cellHeight = (float) height / layer.rows;
            // The shift is at most a quarter of a cell either way, and the same for the whole
            // grid.
            float shiftX = interval > 0L ? (random.nextFloat() - 0.5f) * cellWidth * 0.5f : 0f;
            float shiftY = interval > 0L ? (random.nextFloat() - 0.5f) * cellHeight * 0.5f : 0f;
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, layer.fontSize,
                    getResources().getDisplayMetrics()));
            paint.setColor(layer.color);
            // Opacity scales the colour's own alpha. It must be set after setColor, which also
            // sets the alpha.
            paint.setAlpha(Math.round(Color.alpha(layer.color) * layer.opacity));
            for (int row = 0; row < layer.rows; row++) {
                for (int column = 0; column < layer.columns; column++) {
                    float x = (column + 0.5f) * cellWidth + shiftX;
                    float y = (row + 0.5f) * cellHeight + shiftY;
                    // save and restore keep each rotation to its own cell.
                    canvas.save();
                    canvas.rotate(angle, x, y);
                    canvas.drawText(config.text, x, y, paint);
                    canvas.restore();
                }
            }
        }
        if (nextChange != Long.MAX_VALUE) {
            // With no timed layer, nothing is queued. The 16 ms floor keeps a zero delay at an
            // edge from redrawing in a tight loop.
            postDelayed(this, Math.max(nextChange, 16L));
        }
    }
}
