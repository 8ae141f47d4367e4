/*
 * Edits a button's background, border and text colors plus the background opacity, showing each
 * change on the target fragment's preview and on small swatches. Starting colors and four preview
 * colors come from the fragment arguments; showLoading reads them into the int fields background,
 * border, text and alpha. The callbacks setText, setBorder and setBackground disable the controls
 * and push a FormColorPicker that starts from the current value. Its answer arrives in returnData
 * or onColorSelected, which update preview, field and swatch together, and menuUpdate re-enables
 * the controls.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.inter.UpdatePreview;
import com.melrilin.themesminecraft.view.inter.UpdateView;
import com.melrilin.themesminecraft.view.presenter.ButtonPresenter;
import com.melrilin.themesminecraft.view.viewmodel.ButtonViewModel;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.PaletteBar;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

import java.util.List;

import javax.inject.Inject;

public class FormButtonFragment extends BaseFragment implements ButtonPresenter.View, FormColorPicker.Listener, PaletteBar.PaletteBarListener, UpdateView {

    /**
     * These strings are Bundle keys, not colors: each getter below reads an int stored under one
     * of them, so whoever builds the arguments must use the same strings.
     */
    String colorBackground = "-3750202", colorBorder = "-14671840", colorText = "-16777216";
    String bundleAlpha = "255";

    /**
     * Keys for the four preview colors passed on to the color picker.
     */
    String colorPrev01 = "vibrant";
    String colorPrev02 = "vibrantLight";
    String colorPrev03 = "vibrantDark";
    String colorPrev04 = "muttedLight";

    @Inject
    ButtonPresenter presenter;

    LinearLayout llBackground;
    LinearLayout llBorder;
    LinearLayout llText;
    ButtonPlus btnReset;
    ButtonPlus btnBack;
    LinearLayout llColorBorder;
    LinearLayout llColorText;
    LinearLayout llColorBack;
    TextViewPlus tvBorder;
    TextViewPlus tvText;
    TextViewPlus tvBg;

    ButtonViewModel buttonViewModel;

    Boolean isText = false, isBorder = false, isBg = true;

    /**
     * background, border and text hold the current colors as Android color ints, and alpha holds
     * the background opacity from 0 to 255; they seed the picker and are kept in step with the
     * preview.
     */
    int coloMain, colo01, colo02, colo03, colo04, background = 0, border = 0, text = 0, alpha = 255, colorAlpha, colorMCPE, colorMCPEDark;

    @Override
    protected int getLayoutResID() {
        return R.layout.content_form_buttons;
    }

    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);
        // Injection must precede setView and initialize, which both use the presenter.
        initializeDagger();
        initializePresenter();
        presenter.initialize();
    }

    /**
     * Bundle.getInt gives 0 for a missing key, so an absent color reads as 0; without arguments
     * getArguments returns null and this throws. The int to String to int round trip through
     * parseInt cannot fail.
     */
    private String getColorBackground(){
        Bundle arguments = this.getArguments();
        return String.valueOf(arguments.getInt(colorBackground));
    }
    private String getColorBorder(){
        Bundle arguments = this.getArguments();
        return String.valueOf(arguments.getInt(colorBorder));
    }
    private String getColorText(){
        Bundle arguments = this.getArguments();
        return String.valueOf(arguments.getInt(colorText));
    }
    private String getAlpha(){
        Bundle arguments = this.getArguments();
        return String.valueOf(arguments.getInt(bundleAlpha));
    }
    private String getColorPrev01(){
        Bundle arguments = this.getArguments();
        return String.valueOf(arguments.getInt(colorPrev01));
    }
    private String getColorPrev02(){
        Bundle arguments = this.getArguments();
        return String.valueOf(arguments.getInt(colorPrev02));
    }
    private String getColorPrev03(){
        Bundle arguments = this.getArguments();
        return String.valueOf(arguments.getInt(colorPrev03));
    }
    private String getColorPrev04(){
        Bundle arguments = this.getArguments();
        return String.valueOf(arguments.getInt(colorPrev04));
    }

    private void initializeDagger() {
        ((ThemesApplication) getActivity().getApplication()).getMainComponent().inject(this);
    }

    private void initializePresenter(){
        presenter.setView(this);
    }

    void onClickBackground(){
        presenter.onBackgroundClicked();
    }

    void onClickBorder(){
        presenter.onBorderClicked();
    }

    void onClickText(){
        presenter.onTextClicked();
    }

    void OnClickBack(){
        presenter.onBackClicked();
    }

    void onClickReset(){
        presenter.onResetClicked();
    }

    /**
     * Same presenter call as onClickBackground, so the swatch and the row behave alike.
     */
    void onClickBackgroundColor(){
        presenter.onBackgroundClicked();
    }

    void onClickBorderColor(){
        presenter.onBorderClicked();
    }

    void onClickTextColor(){
        presenter.onTextClicked();
    }

    /**
     * Sets the screen's initial state: background is marked active, the three rows are tinted with
     * colorMCPE and their labels turned black, then preview and current colors are read from the
     * arguments and drawn on the swatches.
     */
    @Override
    public void showLoading() {

        isText = isBorder = false;
        isBg = true;

        llText.getBackground().setColorFilter(colorMCPE, PorterDuff.Mode.MULTIPLY);
        llBackground.getBackground().setColorFilter(colorMCPE, PorterDuff.Mode.MULTIPLY);
        llBorder.getBackground().setColorFilter(colorMCPE, PorterDuff.Mode.MULTIPLY);

        tvText.setTextColor(Color.BLACK);
        tvBorder.setTextColor(Color.BLACK);
        tvBg.setTextColor(Color.BLACK);

        colorAlpha = Color.parseColor("#00ffffff");
        coloMain = Color.parseColor("#2e2e2e");
        colo01 = Integer.parseInt(getColorPrev01());
        colo02 = Integer.parseInt(getColorPrev02());
        colo03 = Integer.parseInt(getColorPrev03());
        colo04 = Integer.parseInt(getColorPrev04());
        background = Integer.parseInt(getColorBackground());
        border = Integer.parseInt(getColorBorder());
        text = Integer.parseInt(getColorText());
        alpha = Integer.parseInt(getAlpha());

        // Only the background swatch gets an alpha; the border and text swatches are only tinted.
        llColorBack.getBackground().setAlpha(alpha);
        llColorBack.getBackground().setColorFilter(background, PorterDuff.Mode.MULTIPLY);
        llColorBorder.getBackground().setColorFilter(border, PorterDuff.Mode.MULTIPLY);
        llColorText.getBackground().setColorFilter(text, PorterDuff.Mode.MULTIPLY);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showButton(List<ButtonViewModel> buttonViewModels) {

    }

    /**
     * Disables every control before the picker opens, so no second picker or reset can start while
     * it is on top; menuUpdate turns them back on. The picker is added over fl_replace, not in
     * place of it, and goes on the back stack so back removes it.
     */
    @Override
    public void setText() {
        llBackground.setEnabled(false);
        llBorder.setEnabled(false);
        llText.setEnabled(false);
        btnReset.setEnabled(false);
        btnBack.setEnabled(false);
        llColorBorder.setEnabled(false);
        llColorText.setEnabled(false);
        llColorBack.setEnabled(false);
        Bundle args = new Bundle();
        FormColorPicker formColorPicker = new FormColorPicker();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // TYPE tells the picker which property its answer is for; returnData and onColorSelected
        // switch on the same word.
        args.putString(formColorPicker.TYPE, "TEXT");
        args.putInt(formColorPicker.colorPreview01, Integer.parseInt(getColorPrev01()));
        args.putInt(formColorPicker.colorPreview02, Integer.parseInt(getColorPrev02()));
        args.putInt(formColorPicker.colorPreview03, Integer.parseInt(getColorPrev03()));
        args.putInt(formColorPicker.colorPreview04, Integer.parseInt(getColorPrev04()));
        // Text has no opacity setting, so ALPHA is 0; COLOR starts the picker at the current text
        // color.
        args.putInt("ALPHA", 0);
        args.putInt("COLOR", text);
        // This fragment is both target and listener, so the picker can reach it either way.
        formColorPicker.setTargetFragment(this, 0);
        formColorPicker.setListener(this);
        formColorPicker.setArguments(args);
        fragmentTransaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right);
        fragmentTransaction.add(R.id.fl_replace, formColorPicker);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Same steps as setText, with TYPE BORDER, ALPHA 0 and the current border color.
     */
    @Override
    public void setBorder() {
        llBackground.setEnabled(false);
        llBorder.setEnabled(false);
        llText.setEnabled(false);
        btnReset.setEnabled(false);
        btnBack.setEnabled(false);
        llColorBorder.setEnabled(false);
        llColorText.setEnabled(false);
        llColorBack.setEnabled(false);

        Bundle args = new Bundle();
        FormColorPicker formColorPicker = new FormColorPicker();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        args.putString(formColorPicker.TYPE, "BORDER");
        args.putInt(formColorPicker.colorPreview01, Integer.parseInt(getColorPrev01()));
        args.putInt(formColorPicker.colorPreview02, Integer.parseInt(getColorPrev02()));
        args.putInt(formColorPicker.colorPreview03, Integer.parseInt(getColorPrev03()));
        args.putInt(formColorPicker.colorPreview04, Integer.parseInt(getColorPrev04()));
        args.putInt("ALPHA", 0);
        args.putInt("COLOR", border);
        formColorPicker.setTargetFragment(this, 0);
        formColorPicker.setListener(this);
        formColorPicker.setArguments(args);
        fragmentTransaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right);
        fragmentTransaction.add(R.id.fl_replace, formColorPicker);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Same steps as setText, except that ALPHA carries the current background opacity so the
     * picker can show and change it.
     */
    @Override
    public void setBackground() {
        llBackground.setEnabled(false);
        llBorder.setEnabled(false);
        llText.setEnabled(false);
        btnReset.setEnabled(false);
        btnBack.setEnabled(false);
        llColorBorder.setEnabled(false);
        llColorText.setEnabled(false);
        llColorBack.setEnabled(false);

        Bundle args = new Bundle();
        FormColorPicker formColorPicker = new FormColorPicker();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        args.putString(formColorPicker.TYPE, "BACKGROUND");
        args.putInt(formColorPicker.colorPreview01, Integer.parseInt(getColorPrev01()));
        args.putInt(formColorPicker.colorPreview02, Integer.parseInt(getColorPrev02()));
        args.putInt(formColorPicker.colorPreview03, Integer.parseInt(getColorPrev03()));
        args.putInt(formColorPicker.colorPreview04, Integer.parseInt(getColorPrev04()));
        args.putInt("ALPHA", alpha);
        args.putInt("COLOR", background);
        formColorPicker.setTargetFragment(this, 0);
        formColorPicker.setListener(this);
        formColorPicker.setArguments(args);
        fragmentTransaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right);
        fragmentTransaction.add(R.id.fl_replace, formColorPicker);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Restores the defaults on the preview and in the fields together, so the next picker starts
     * from them: text and border black, background colorMCPE, opacity 255. The swatches are then
     * retinted from the fields just set.
     */
    @Override
    public void setReset() {

        final UpdatePreview updatePreview = (UpdatePreview)getTargetFragment();

        updatePreview.renderButtonTextColor(Color.BLACK);
        text = Color.BLACK;
        updatePreview.renderButtonBorderColor(Color.BLACK);
        border = Color.BLACK;
        updatePreview.renderButtonBackgroundColor(colorMCPE);
        background = colorMCPE;
        updatePreview.renderButtonBackgroundAlpha(255);
        alpha = 255;
        llColorText.getBackground().setColorFilter(text, PorterDuff.Mode.MULTIPLY);
        llColorBorder.getBackground().setColorFilter(border, PorterDuff.Mode.MULTIPLY);
        llColorBack.getBackground().setColorFilter(background, PorterDuff.Mode.MULTIPLY);
        llColorBack.getBackground().setAlpha(alpha);

    }

    /**
     * Asks the target to save and re-enable its menu, then pops this fragment; the target must
     * implement UpdateView.
     */
    @Override
    public void setBack() {
        UpdateView updateView = (UpdateView)getTargetFragment();
        updateView.saveMainUpdate();
        updateView.menuUpdate();
        getFragmentManager().popBackStack();
    }

    /**
     * Matches type by substring in the order TEXT, BORDER, BACKGROUND; a type with none of them
     * changes nothing. Only BACKGROUND uses alpha, which shadows the field, so this.alpha is
     * needed. Example: ("BACKGROUND", 128, c) sets color c and opacity 128 on the preview, the
     * fields and the swatch.
     */
    @Override
    public void returnData(String type, int alpha, int color) {

        final UpdatePreview updatePreview = (UpdatePreview)getTargetFragment();

        if (type.contains("TEXT")){
            updatePreview.renderButtonTextColor(color);
            text = color;
            llColorText.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }else if (type.contains("BORDER")){
            updatePreview.renderButtonBorderColor(color);
            border = color;
            llColorBorder.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }else if (type.contains("BACKGROUND")){
            updatePreview.renderButtonBackgroundColor(color);
            updatePreview.renderButtonBackgroundAlpha(alpha);
            background = color;
            this.alpha = alpha;
            llColorBack.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            llColorBack.getBackground().setAlpha(alpha);
        }

    }

    /**
     * Undoes the disabling done by setText, setBorder and setBackground.
     */
    @Override
    public void menuUpdate() {
        llBackground.setEnabled(true);
        llBorder.setEnabled(true);
        llText.setEnabled(true);
        btnReset.setEnabled(true);
        btnBack.setEnabled(true);
        llColorBorder.setEnabled(true);
        llColorText.setEnabled(true);
        llColorBack.setEnabled(true);
    }

    @Override
    public void saveMainUpdate() {

    }

    /**
     * Same dispatch as returnData, but with no alpha argument, so a BACKGROUND color reuses the
     * stored alpha. Example: after returnData set alpha to 128, onColorSelected("BACKGROUND", c2)
     * changes the color and keeps 128.
     */
    @Override
    public void onColorSelected(String type, int color) {

        final UpdatePreview updatePreview = (UpdatePreview)getTargetFragment();

        if (type.contains("TEXT")){
            updatePreview.renderButtonTextColor(color);
            text = color;
            llColorText.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }else if (type.contains("BORDER")){
            updatePreview.renderButtonBorderColor(color);
            border = color;
            llColorBorder.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }else if (type.contains("BACKGROUND")){
            updatePreview.renderButtonBackgroundColor(color);
            updatePreview.renderButtonBackgroundAlpha(alpha);
            background = color;
            llColorBack.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            llColorBack.getBackground().setAlpha(alpha);
        }

    }

}
