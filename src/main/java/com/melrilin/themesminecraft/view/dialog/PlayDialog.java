/*
 * Shows a confirmation dialog for one theme: onCreate builds a borderless, transparent window from
 * dialog_play, fills in the name through getThemeName and sends both buttons to onClick. Play
 * calls play() and then dismisses, while Back only dismisses. Subclasses change where the theme
 * comes from by overriding getThemeName and play, the only two places the theme field is read.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

/**
 * Shows a saved theme's name and a Play button that writes the theme as a resource pack and opens
 * it in Minecraft (see PackExport).
 */
public class PlayDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    ThemeViewModel theme;
    FragmentTransaction ft;
    TextViewPlus tvThemeName;

    public PlayDialog(Activity activity, ThemeViewModel theme, FragmentTransaction ft) {
        super(activity);
        this.activity = activity;
        this.theme = theme;
        this.ft = ft;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests made
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_play);
        tvThemeName = findViewById(R.id.tv_theme_name);
        tvThemeName.setText(getThemeName());
        findViewById(R.id.btn_play_theme).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    String getThemeName() {
        return theme.getName();
    }

    void play() {
        PackExport.play(activity, theme);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play_theme:
                // play() runs before dismiss(), so an exception thrown while writing the pack
                // leaves the dialog open.
                play();
                dismiss();
                break;
            case R.id.btn_back:
                dismiss();
                break;
        }
    }
}
