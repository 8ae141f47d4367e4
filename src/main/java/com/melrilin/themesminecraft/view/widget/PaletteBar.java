/*
 * setListener stores the listener and type and keeps the hue of the given colour. onDraw paints
 * the gradient with a marker at that hue. onTouchEvent turns the finger's x into a new hue,
 * redraws, and reports that hue at full saturation and value. The gradient is built in
 * onSizeChanged for the width the view is given.
 */
package com.melrilin.themesminecraft.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal hue bar; a touch reports the colour under the finger, with the type it was given,
 * to its PaletteBarListener. A marker shows the current colour's hue.
 */
public class PaletteBar extends View {

    public interface PaletteBarListener {
        void onColorSelected(String type, int color);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PaletteBarListener listener;
    private String type;
    private float hue;

    public PaletteBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setListener(PaletteBarListener listener, String type, int color) {
        this.listener = listener;
        this.type = type;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturation and value are dropped, so a dark or pale colour still puts the marker at its
        // hue.
        hue = hsv[0];
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        barPaint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        float x = hue / 360f * getWidth();
        canvas.drawLine(x, 0, x, getHeight(), markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        // Example: width 900 and a touch at x 300 give hue 120, green. An x past either edge is
        // clamped first, and a zero width gives hue 0 instead of NaN from 0/0.
        hue = getWidth() == 0 ? 0 : x / getWidth() * 360f;
        invalidate();
        if (listener != null) {
            listener.onColorSelected(type, Color.HSVToColor(new float[]{hue, 1f, 1f}));
        }
        // Consuming the down event is what makes the move and up events of the same gesture arrive
        // here.
        return true;
    }
}
