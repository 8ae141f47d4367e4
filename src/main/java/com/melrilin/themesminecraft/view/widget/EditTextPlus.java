/*
 * Each of the three constructors runs the matching EditText constructor and then sets the typeface
 * shared through TextViewPlus.font, so the field's text is drawn in the bundled font.
 */
package com.melrilin.themesminecraft.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn in the bundled Minecraft font (see TextViewPlus).
 */
public class EditTextPlus extends EditText {

    public EditTextPlus(Context context) {
        super(context);
        setTypeface(TextViewPlus.font(context));
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextViewPlus.font(context));
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TextViewPlus.font(context));
    }
}
