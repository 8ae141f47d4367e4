package com.melrilin.themesminecraft.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the bundled Minecraft font (asset font/Minecraft.ttf).
 */
public class TextViewPlus extends TextView {

    private static Typeface minecraft;

    public TextViewPlus(Context context) {
        super(context);
        setTypeface(font(context));
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(font(context));
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(font(context));
    }

    /** The bundled font, loaded once and shared by the *Plus widgets. */
    static synchronized Typeface font(Context context) {
        if (minecraft == null) {
            minecraft = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font/Minecraft.ttf");
        }
        return minecraft;
    }
}
