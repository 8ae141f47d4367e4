/*
 * A color picker fragment: the user sets a color from an HSL wheel, a palette bar or four preset
 * swatches, plus an alpha from a seek bar when the type is BACKGROUND. Each change is reported to
 * Listener.returnData along with the type. onPrepareFragment injects the presenter, attaches this
 * view and calls presenter.initialize. The presenter in turn drives showLoading, setReset, setBack
 * and setColor01 to setColor04, which nothing in this class calls directly. All widget listeners
 * read and write the shared actAlpha and actColor, which are the values reported.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.inter.UpdateView;
import com.melrilin.themesminecraft.view.presenter.ColorPickerPresenter;
import com.melrilin.themesminecraft.view.widget.AdMob;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.PaletteBar;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

import javax.inject.Inject;

public class FormColorPicker extends BaseFragment implements ColorPickerPresenter.View, PaletteBar.PaletteBarListener {
    public String TAG = "com.melrilin.themesminecraft.view.fragment.FormColorPicker";
    /**
     * Starts as "BACKGROUND" and is replaced in getArg, where its current value is also the Bundle
     * key it is read from.
     */
    public String TYPE = "BACKGROUND";
    @Inject ColorPickerPresenter presenter;
    HSLColorPicker colorPicker;
    PaletteBar colorPalette;
    SeekBar alphaSeekBar;
    LinearLayout llColorPreview;
    LinearLayout llOnTouch;
    LinearLayout llAlpha;
    ButtonPlus btnBack;
    ButtonPlus btnReset;
    ImageView ivColorPrev01;
    ImageView ivColorPrev02;
    ImageView ivColorPrev03;
    ImageView ivColorPrev04;
    /**
     * Bundle keys under which the caller passes the four preset swatch colors.
     */
    String colorPreview01 = "vibrant";
    String colorPreview02 = "vibrantLight";
    String colorPreview03 = "vibrantDark";
    String colorPreview04 = "muttedLight";
    /**
     * actAlpha (0..255) and actColor (an ARGB int) are the current selection, updated by every
     * widget listener and sent to mListener.
     */
    int actAlpha, actColor, colorAlpha, coloMain;

    // DEFAULT COLOR
    int colorMCPE;

    // PRESET COLOR
    int colorPrev01 = 0;
    int colorPrev02 = 0;
    int colorPrev03 = 0;
    int colorPrev04 = 0;

    // INTERSTITIAL
    AdMob interstitial;

    /**
     * The order matters: presenter is null until initializeDagger runs, and it needs setView
     * before initialize so its callbacks reach this fragment.
     */
    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);
        initializeDagger();
        initializePresenter();
        presenter.initialize();

        // INTERSTITIAL
        interstitial = new AdMob();
        interstitial.launchInterstitial(this.getContext());
        interstitial.loadInterstitial();

    }

    /**
     * Requires the fragment to be attached, since it reaches the component through the activity's
     * ThemesApplication.
     */
    private void initializeDagger() {
        ((ThemesApplication) getActivity().getApplication()).getMainComponent().inject(this);
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so a missing preset or COLOR becomes 0 (fully
     * transparent) and a missing ALPHA becomes 0.
     */
    private void getArg() {

        Bundle bundle = this.getArguments();
        TYPE     = bundle.getString(TYPE);
        actAlpha = bundle.getInt("ALPHA");
        actColor = bundle.getInt("COLOR");

        colorPrev01 = bundle.getInt(colorPreview01);
        colorPrev02 = bundle.getInt(colorPreview02);
        colorPrev03 = bundle.getInt(colorPreview03);
        colorPrev04 = bundle.getInt(colorPreview04);
    }

    private void initializePresenter() {
        this.presenter.setView(this);
    }

    /**
     * These click handlers are wired up by FormColorPicker_ViewBinding and only forward to the
     * presenter, which answers through the View callbacks below.
     */
    void OnClickBack() { this.presenter.onBackClicked();}

    void onClickReset() { this.presenter.onResetClicked();}

    void onClickIv01(){this.presenter.onColor01Clicked();}

    void onClickIv02(){this.presenter.onColor02Clicked();}

    void onClickIv03(){this.presenter.onColor03Clicked();}

    void onClickIv04(){this.presenter.onColor04Clicked();}


    @Override
    public void showLoading() {
        // The arguments are read before anything else, because every following step uses TYPE,
        // actColor, actAlpha or the presets.
        getArg();

        ivColorPrev01.setBackgroundColor(colorPrev01);
        ivColorPrev02.setBackgroundColor(colorPrev02);
        ivColorPrev03.setBackgroundColor(colorPrev03);
        ivColorPrev04.setBackgroundColor(colorPrev04);

        // The palette bar gets this fragment as its listener along with the type and current
        // color; its picks arrive in onColorSelected(String, int).
        colorPalette.setListener(this, TYPE, actColor);
        colorPicker.setColor(actColor);

        // MULTIPLY tints the preview's existing background drawable with the color instead of
        // replacing it.
        llColorPreview.getBackground().setColorFilter(actColor , PorterDuff.Mode.MULTIPLY);

        // BUBBLE RANGE
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{actAlpha,actColor});
        alphaSeekBar.setBackground(gradient);

        // A wheel pick updates the gradient, the preview tint and actColor, then reports it with
        // the unchanged actAlpha.
        colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{actAlpha,color});
                alphaSeekBar.setBackground(gradient);
                llColorPreview.getBackground().setColorFilter(color , PorterDuff.Mode.MULTIPLY);
                actColor = color;
                if (mListener != null) {
                    mListener.returnData(TYPE, actAlpha, actColor);
                }
            }
        });

        // Only BACKGROUND shows the alpha row; any other type hides it, though actAlpha is still
        // sent with every report.
        if (!"BACKGROUND".equals(TYPE)) {
            llAlpha.setVisibility(View.GONE);
        }else {
            llAlpha.setVisibility(View.VISIBLE);
        }

        // Progress is set before the listener is attached, so this initial value triggers no
        // report.
        alphaSeekBar.setProgress(actAlpha);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values outside 0..255 are ignored; accepted ones set the preview background's
                // alpha directly, not through the tint.
                if (progress >= 0 && progress <= 255) {
                    llColorPreview.getBackground().setAlpha(progress);
                    actAlpha = progress;
                    if (mListener != null) {
                        mListener.returnData(TYPE, actAlpha, actColor);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected int getLayoutResID() {
        return R.layout.color_picker;
    }

    /**
     * Receiver of every change: the picker type, the alpha and the ARGB color.
     */
    public interface Listener {

        void returnData(String type, int alpha, int color);

    }

    private FormColorPicker.Listener mListener;

    /**
     * Only one listener is kept; a new call replaces the old one, and null turns off reporting,
     * which also turns the preset swatches into no-ops.
     */
    public void setListener(FormColorPicker.Listener listener) {
        this.mListener = listener;
    }

    @Override
    public void setReset() {

        // contains() is checked in order TEXT, BORDER, BACKGROUND, so a type holding both TEXT and
        // BACKGROUND takes the first branch. A type that matches none keeps its current values but
        // still refreshes and reports. For example, BACKGROUND gives alpha 255 and colorMCPE.
        if (TYPE.contains("TEXT")) {
            actAlpha = 255;
            actColor = Color.BLACK;
        }else if (TYPE.contains("BORDER")) {
            actAlpha = 255;
            actColor = Color.BLACK;
        }else if (TYPE.contains("BACKGROUND")) {
            actAlpha = 255;
            actColor = colorMCPE;
        }

        colorPicker.setColor(actColor);
        llColorPreview.getBackground().setColorFilter(actColor , PorterDuff.Mode.MULTIPLY);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{actAlpha,actColor});
        alphaSeekBar.setBackground(gradient);
        // The seek bar listener is attached by now, so if the progress actually changes this also
        // reports once through onProgressChanged, in addition to the report below.
        alphaSeekBar.setProgress(actAlpha);

        colorPalette.setListener(this, TYPE, actColor);

        if (mListener != null) {
            mListener.returnData(TYPE, actAlpha, actColor);
        }
    }

    @Override
    public void setBack() {
        // Requires a target fragment that implements UpdateView. It is told to update its menu
        // before the final values are reported and the back stack is popped.
        UpdateView updateView = (UpdateView) getTargetFragment();
        updateView.menuUpdate();
        if (mListener != null) {
            mListener.returnData(TYPE, actAlpha, actColor);
        }
        getFragmentManager().popBackStack();
    }

    /**
     * Does nothing without a listener. Otherwise it adopts the first preset color, reports it with
     * alpha 255 while leaving actAlpha as it is, and re-syncs the wheel, preview, gradient and
     * palette.
     */
    @Override
    public void setColor01() {
        if (mListener != null) {
            actColor = colorPrev01;
            mListener.returnData(TYPE, 255, actColor);
            colorPicker.setColor(actColor);
            llColorPreview.getBackground().setColorFilter(actColor , PorterDuff.Mode.MULTIPLY);
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{actAlpha,actColor});
            alphaSeekBar.setBackground(gradient);
            colorPalette.setListener(this, TYPE, actColor);
        }
    }

    /**
     * Same as setColor01 but for the second preset.
     */
    @Override
    public void setColor02() {
        if (mListener != null) {
            actColor = colorPrev02;
            mListener.returnData(TYPE, 255, actColor);
            colorPicker.setColor(actColor);
            llColorPreview.getBackground().setColorFilter(actColor , PorterDuff.Mode.MULTIPLY);
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{actAlpha,actColor});
            alphaSeekBar.setBackground(gradient);
            colorPalette.setListener(this, TYPE, actColor);
        }
    }

    /**
     * Same as setColor01 but for the third preset.
     */
    @Override
    public void setColor03() {
        if (mListener != null) {
            actColor = colorPrev03;
            mListener.returnData(TYPE, 255, actColor);
            colorPicker.setColor(actColor);
            llColorPreview.getBackground().setColorFilter(actColor , PorterDuff.Mode.MULTIPLY);
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{actAlpha,actColor});
            alphaSeekBar.setBackground(gradient);
            colorPalette.setListener(this, TYPE, actColor);
        }
    }

    /**
     * Same as setColor01 but for the fourth preset.
     */
    @Override
    public void setColor04() {
        if (mListener != null) {
            actColor = colorPrev04;
            mListener.returnData(TYPE, 255, actColor);
            colorPicker.setColor(actColor);
            llColorPreview.getBackground().setColorFilter(actColor , PorterDuff.Mode.MULTIPLY);
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{actAlpha,actColor});
            alphaSeekBar.setBackground(gradient);
            colorPalette.setListener(this, TYPE, actColor);
        }
    }

    /**
     * Palette bar callback. It reports with the type the bar passes back, which is the TYPE given
     * to it in setListener.
     */
    @Override
    public void onColorSelected(String type, int color) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{actAlpha,color});
        alphaSeekBar.setBackground(gradient);
        llColorPreview.getBackground().setColorFilter(color , PorterDuff.Mode.MULTIPLY);
        actColor = color;
        if (mListener != null) {
            mListener.returnData(type, actAlpha, actColor);
        }
    }
}
