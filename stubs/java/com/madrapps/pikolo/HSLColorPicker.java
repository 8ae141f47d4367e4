// Stand-in for the pikolo HSLColorPicker view: a horizontal hue strip with a marker at the current
// hue; a touch picks the hue under the finger (full saturation, lightness 0.5) and reports it.
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class HSLColorPicker extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint strip = new Paint();
    private final Paint marker = new Paint();
    private SimpleColorSelectionListener listener;
    private int color = Color.RED;

    public HSLColorPicker(Context context) {
        this(context, null);
    }

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStrokeWidth(6);
        marker.setColor(Color.WHITE);
    }

    /** Shows the colour's hue; the listener is not called. */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        strip.setShader(new LinearGradient(0, 0, width, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), strip);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float x = hsv[0] / 360f * width;
        canvas.drawLine(x, 0, x, getHeight(), marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        // HSL with saturation 1 and lightness 0.5 is HSV with saturation 1 and value 1.
        color = Color.HSVToColor(new float[]{fraction * 359.99f, 1f, 1f});
        invalidate();
        if (listener != null) {
            listener.onColorSelected(color);
        }
        return true;
    }
}
