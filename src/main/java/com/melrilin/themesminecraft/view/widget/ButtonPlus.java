/*
 * Each of the three constructors runs the matching Button constructor and then sets the one
 * typeface that TextViewPlus.font loads and shares, so code and layout inflation both get the same
 * font.
 */
package com.melrilin.themesminecraft.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button drawn in the bundled Minecraft font (see TextViewPlus).
 */
public class ButtonPlus extends Button {

    public ButtonPlus(Context context) {
        super(context);
        setTypeface(TextViewPlus.font(context));
    }

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextViewPlus.font(context));
    }

    public ButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TextViewPlus.font(context));
    }
}
