/*
 * Drives the theme editor's main form. It shows a live preview of a menu screen (background image,
 * four menu buttons, font and splash text) and keeps the chosen values in fields until saveTheme
 * hands them all to the presenter. Clicks and editor actions go to the injected
 * ThemeDetailPresenter, and the show*, render*, save and delete methods of this view update the
 * form. Each show* method that opens a sub-form first locks the form, then replaces fl_replace
 * with a child fragment whose target is this fragment. menuUpdate and saveMainUpdate unlock the
 * form again, and saving or deleting refreshes the target fragment's list and pops the back stack.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.Palette;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.dialog.PremiumDialog;
import com.melrilin.themesminecraft.view.inter.UpdateAdapter;
import com.melrilin.themesminecraft.view.inter.UpdatePreview;
import com.melrilin.themesminecraft.view.inter.UpdateView;
import com.melrilin.themesminecraft.view.presenter.ThemeDetailPresenter;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;
import com.melrilin.themesminecraft.view.viewmodel.FontViewModel;
import com.melrilin.themesminecraft.view.viewmodel.SoundViewModel;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.CustomTypefaceSpan;
import com.melrilin.themesminecraft.view.widget.EditTextPlus;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;
import com.nguyenhoanglam.imagepicker.activity.ImagePicker;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

public class FormMainFragment extends BaseFragment implements ThemeDetailPresenter.View, UpdatePreview, UpdateView {

    @BindView(R.id.et_name) EditTextPlus etName;
    @BindView(R.id.et_desc) EditTextPlus etDesc;
    @BindView(R.id.ti_name) TextInputLayout tiName;

    @BindView(R.id.iv_main) ImageView ivMain;
    @BindView(R.id.iv_photo) ImageView ivPhoto;

    @BindView(R.id.btn_back) ButtonPlus btnBack;

    @BindView(R.id.ll_background) LinearLayout llBackground;
    @BindView(R.id.ll_font) LinearLayout llFont;
    @BindView(R.id.ll_splash) LinearLayout llSplash;
    @BindView(R.id.ll_button) LinearLayout llButton;
    @BindView(R.id.ll_delete) LinearLayout llDelete;
    @BindView(R.id.ll_sound) LinearLayout llSound;
    @BindView(R.id.ll_main) LinearLayout llMain;

    @BindView(R.id.tv_play) TextViewPlus tvPlay;
    @BindView(R.id.tv_achievements) TextViewPlus tvAchievements;
    @BindView(R.id.tv_settings) TextViewPlus tvSettings;
    @BindView(R.id.tv_store) TextViewPlus tvStore;
    @BindView(R.id.tv_color) TextViewPlus tvColor;
    @BindView(R.id.tv_splash) TextViewPlus tvSplash;
    @BindView(R.id.tv_font) TextViewPlus tvFont;
    @BindView(R.id.tv_splash_preview) TextViewPlus tvSplashPreview;

    /**
     * Each preview button has a background layout, which takes the fill colour and alpha, and a
     * border layout, which takes the stroke drawable.
     */
    @BindView(R.id.ll_play_background) LinearLayout llPlayBackground;
    @BindView(R.id.ll_play_border) LinearLayout llPlayBorder;
    @BindView(R.id.ll_achievements_background) LinearLayout llAchievementsBackground;
    @BindView(R.id.ll_achievements_border) LinearLayout llAchievementsBorder;
    @BindView(R.id.ll_settings_background) LinearLayout llSettingsBackground;
    @BindView(R.id.ll_settings_border) LinearLayout llSettingsBorder;
    @BindView(R.id.ll_store_background) LinearLayout llStoreBackground;
    @BindView(R.id.ll_store_border) LinearLayout llStoreBorder;

    /**
     * Argument key under which the caller passes the theme uuid. The text "THEME_CREATE" is also
     * the uuid value for a theme that has not been saved yet, and saveTheme swaps it for fresh
     * random UUIDs.
     */
    static String THEME_UUID = "THEME_CREATE";
    /**
     * Identity of the theme being edited. uuid also names the theme's folder under the app files
     * dir, and version is bumped on every save.
     */
    String packUuid, uuid, version;

    String name, description;
    /**
     * Background key, its URL and the sound name. A background key that is null or contains
     * "default" or "null" selects the bundled default image.
     */
    String strBackground, strSound, strBackgroundUrl;

    /**
     * Button style is kept as decimal strings of colour ints, the form saveTheme passes to the
     * presenter; showButton parses them back with Integer.parseInt. A loaded theme may put text
     * containing "null" here, and showButton then restores these same starting values.
     */
    String buttonAlpha = "255";
    String buttonBgColor = "-3750202";
    String buttonBorderColor = "-14671840";
    String buttonTextColor = "-16777216";

    /**
     * Suggested colours for the button sub-form. They keep these starting values until
     * getColorsPalette overwrites them after a background bitmap has been analysed.
     */
    int colorPreview01 = -9402144;
    int colorPreview02 = -14135280;
    int colorPreview03 = -10459072;
    int colorPreview04 = -14135280;

    /**
     * Font name: "default" or "#default" selects the bundled asset font, and any other name
     * selects a .ttf file under files/font.
     */
    String strFont = "default";

    /**
     * Splash phrases, each normally a § colour code followed by text; only the first is previewed.
     * The list stays null for a new theme until renderSplash runs.
     */
    List<String> listSplash;

    String dialogTitle, dialogText, leave, cancel, dialogDeleteTitle, dialogDeleteText, delete;

    @Inject ThemeDetailPresenter presenter;
    SharedPreferencesControl preferencesControl;

    /**
     * Images from the picker, passed to it as origin and replaced by its result in
     * onActivityResult.
     */
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Request code that ties onActivityResult to the picker started in selectPhoto.
     */
    private int REQUEST_CODE_PICKER = 2000;

    // Picasso holds a Target weakly, so the background's target is kept here until it loads.
    private Target backgroundTarget;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_form;
    }

    /**
     * Order matters here. Injection must run before the presenter is used, and the view and theme
     * uuid are given to the presenter so it has both when initialize runs.
     */
    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);
        initializeDagger();
        initializePresenter();
        initializeShared();
        presenter.initialize();
    }

    private void initializeDagger() {
        ((ThemesApplication) getActivity()
                .getApplication())
                .getMainComponent()
                .inject(this);
    }

    /**
     * A new theme gives the presenter no uuid. showTheme also ignores anything it receives while
     * uuid still equals "THEME_CREATE".
     */
    private void initializePresenter() {
        presenter.setView(this);
        uuid = getThemeUuid();
        if (!"THEME_CREATE".equals(uuid)) {
            presenter.setThemeUuid(uuid);
        }
    }

    private void initializeShared() {
        preferencesControl = new SharedPreferencesControl(getContext());
    }

    /**
     * Assumes the fragment was created with arguments; if getArguments() returns null, this
     * throws.
     */
    private String getThemeUuid() {
        return getArguments().getString(THEME_UUID);
    }

    /**
     * Each click handler below only forwards to the presenter; the form reacts when the presenter
     * calls back into this view.
     */
    @OnClick(R.id.ll_button)
    void onClickButton() {
        presenter.buttonClicked();
    }

    @OnClick(R.id.ll_background)
    void onClickBackground() {
        presenter.backgroundClicked();
    }

    @OnClick(R.id.ll_splash)
    void onClickSplash() {
        presenter.splashClicked();
    }

    @OnClick(R.id.ll_font)
    void onClickFont() {
        presenter.fontClicked();
    }
    @OnClick(R.id.ll_sound)
    void onClickSound() {
        presenter.soundClicked();
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        presenter.backClicked();
    }

    @OnClick(R.id.ll_delete)
    void onClickDelete() {
        presenter.deleteClicked();
    }

    @OnClick(R.id.iv_photo)
    void onClickPhoto() {
        presenter.photoClicked();
    }

    /**
     * Returning false leaves the event unconsumed, so the keyboard's default action still runs
     * after the presenter is notified.
     */
    @OnEditorAction({ R.id.et_name })
    boolean onEditorName(TextView view, int actionId, KeyEvent event) {
        presenter.nameClicked(view, actionId, event);
        return false;
    }

    /**
     * Pulses a view between full size and 75% without end. Each leg lasts 500 ms and REVERSE plays
     * it back, so one full pulse takes 1 s.
     */
    private void scaleReverse(View target) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.75f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.75f);
        ObjectAnimator scaleBounceAnimation =
                ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY);
        scaleBounceAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        scaleBounceAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        scaleBounceAnimation.setDuration(500);
        scaleBounceAnimation.start();
    }

    /**
     * Sets up the fixed decorations of the form: pulsing splash labels, a multicoloured colour
     * label and a two-font font label. For a new theme the delete action is disabled and hidden,
     * since nothing is stored yet.
     */
    @Override
    public void showLoading() {
        scaleReverse(tvSplashPreview);
        scaleReverse(tvSplash);
        String tvColorString;

        // The two checks run in sequence, so Spanish ("es") overrides the plain fallback from the
        // else branch. Any language other than English or Spanish gets the plain text.
        if (Locale.getDefault().getLanguage().contains("en")) {
            tvColorString = "<font color='#FFFFFF'>C</font><font color='#e70000'>o</font><font color='#7E5300'>l</font><font color='#fff400'>o</font><font color='#00d204'>r</font><font color='#0051ff'>s</font>";
        } else {
            tvColorString = "Color";
        }
        if (Locale.getDefault().getLanguage().contains("es")) {
            tvColorString = "<font color='#FFFFFF'>C</font><font color='#e70000'>o</font><font color='#7E5300'>l</font><font color='#fff400'>o</font><font color='#00d204'>r</font><font color='#0051ff'>e</font><font color='#3f7cff'>s</font>";
        }

        tvColor.setText(Html.fromHtml(tvColorString), TextView.BufferType.SPANNABLE);

        Typeface mkartTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/mkart.ttf");
        Typeface racerTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/racer.ttf");

        // The first two characters of the tv_font string get the mkart face and the rest get the
        // racer face. The string must be at least two characters long, or setSpan throws.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(getContext().getResources().getString(R.string.tv_font));
        spanBuilder.setSpan(new CustomTypefaceSpan("", mkartTypeface), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(new CustomTypefaceSpan("", racerTypeface), 2, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFont.setText(spanBuilder);

        if (uuid.contains("THEME_CREATE")) {
            llDelete.setEnabled(false);
            llDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies a stored theme into the form fields and the preview. It acts only when uuid is
     * neither the new-theme marker nor empty, and the theme's own uuid then replaces the argument
     * value.
     */
    @Override
    public void showTheme(ThemeViewModel theme) {
        if (!"THEME_CREATE".equals(uuid) && !(uuid.length() <= 0)) {
            etName.setText(theme.getName());
            etDesc.setText(theme.getDescription());
            ivPhoto.setImageResource(R.drawable.ic_app);
            uuid = theme.getUuid();
            version = theme.getVersion();
            packUuid = theme.getPackUuid();
            strBackground = theme.getBackground();
            strBackgroundUrl = theme.getBackgroundUrl();
            strSound = theme.getSound();
            buttonAlpha = theme.getButtonAlpha();
            buttonBgColor = theme.getButtonBgcolor();
            buttonBorderColor = theme.getButtonBorderColor();
            buttonTextColor = theme.getButtonTextColor();
            strFont = theme.getFont();
            listSplash = theme.getSplashNames();
            // A null splash list is replaced by a one-item list, so the preview below has text to
            // show.
            if (listSplash == null) {
                listSplash = new ArrayList<>();
                listSplash.add("JEWELS");
            }

            Resources r = getContext().getResources();
            // The theme's own icon is shown, so saving again writes it back; the bundled icon
            // stands in when the theme has none.
            File icon = new File(getActivity().getFilesDir(), uuid + "/pack_icon.png");
            Bitmap packIcon = icon.exists() ? BitmapFactory.decodeFile(icon.getPath()) : BitmapFactory.decodeResource(r, R.drawable.pack_icon);

            ivPhoto.setDrawingCacheEnabled(true);
            ivPhoto.setImageBitmap(packIcon);
            tvSplashPreview.setText(listSplash.get(0));
            setBackground(strBackground, strBackgroundUrl);
            // setSplash runs only for the theme's real splash data; a substituted "JEWELS" entry
            // is only shown as plain text above.
            if (theme.getSplashNames() != null) {
                if (theme.getSplashNames().size() > 0) {
                    setSplash(theme.getSplashNames().get(0));
                }
            }
            // Stored values are text, and a missing one can arrive containing "null". Those are
            // skipped, so the preview keeps its current style and parseInt never sees that text.
            // The background colour is applied before the alpha so the alpha lands on the colour
            // drawable just set.
            if (!theme.getFont().contains("null")) {
                setFont(theme.getFont());
            }
            if (!theme.getButtonTextColor().contains("null")) {
                setButtonTextColor(Integer.parseInt(theme.getButtonTextColor()));
            }
            if (!theme.getButtonBorderColor().contains("null")) {
                setButtonBorderColor(Integer.parseInt(theme.getButtonBorderColor()));
            }
            if (!theme.getButtonBgcolor().contains("null")) {
                setButtonBackgroundColor(Integer.parseInt(theme.getButtonBgcolor()));
            }
            if (!theme.getButtonAlpha().contains("null")) {
                setButtonBackgroundAlpha(Integer.parseInt(theme.getButtonAlpha()));
            }
        }
    }

    @Override
    public void showDesc() {
        if (etDesc.getVisibility() != View.VISIBLE) {
            etDesc.setVisibility(View.VISIBLE);
            etDesc.requestFocus();
        }
    }

    @Override
    public void showName(TextView view, int actionId, KeyEvent event) {
    }

    /**
     * Opens the button sub-form. Controls are disabled first so the form under the child cannot
     * take input, and menuUpdate re-enables them later.
     */
    @Override
    public void showButton() {
        btnBack.setEnabled(false);
        btnBack.setVisibility(View.INVISIBLE);
        etName.setEnabled(false);
        etDesc.setEnabled(false);
        ivPhoto.setEnabled(false);
        llBackground.setEnabled(false);
        llButton.setEnabled(false);
        llSplash.setEnabled(false);
        llFont.setEnabled(false);
        llDelete.setEnabled(false);
        llSound.setEnabled(false);

        Bundle bundle = new Bundle();
        FormButtonFragment formButtonFragment = new FormButtonFragment();
        // Any style value still holding "null" text is reset to the field's starting value, so
        // each Integer.parseInt below gets a number.
        if (buttonBgColor.contains("null")){
            buttonBgColor = "-3750202";
        }
        if (buttonBorderColor.contains("null")){
            buttonBorderColor = "-14671840";
        }
        if (buttonTextColor.contains("null")){
            buttonTextColor = "-16777216";
        }
        if (buttonAlpha.contains("null")){
            buttonAlpha = "255";
        }
        // The four palette colours go along as suggestions; the bundle keys are read from the
        // child's own fields.
        bundle.putInt(formButtonFragment.colorPrev01, colorPreview01);
        bundle.putInt(formButtonFragment.colorPrev02, colorPreview02);
        bundle.putInt(formButtonFragment.colorPrev03, colorPreview03);
        bundle.putInt(formButtonFragment.colorPrev04, colorPreview04);
        bundle.putInt(formButtonFragment.colorBackground, Integer.parseInt(buttonBgColor));
        bundle.putInt(formButtonFragment.colorBorder, Integer.parseInt(buttonBorderColor));
        bundle.putInt(formButtonFragment.colorText, Integer.parseInt(buttonTextColor));
        bundle.putInt(formButtonFragment.bundleAlpha, Integer.parseInt(buttonAlpha));
        // Making this fragment the target lets the child reach it through getTargetFragment().
        formButtonFragment.setTargetFragment(this, 0);
        formButtonFragment.setArguments(bundle);

        // Replacing fl_replace and adding the transaction to the back stack lets Back pop the
        // child and bring this form back. The four animations cover enter, exit, pop-enter and
        // pop-exit.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right);
        transaction.replace(R.id.fl_replace, formButtonFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same pattern as showButton, but without arguments: lock the form, then push the background
     * chooser.
     */
    @Override
    public void showBackground() {
        btnBack.setEnabled(false);
        btnBack.setVisibility(View.INVISIBLE);
        etName.setEnabled(false);
        etDesc.setEnabled(false);
        ivPhoto.setEnabled(false);
        llBackground.setEnabled(false);
        llButton.setEnabled(false);
        llSplash.setEnabled(false);
        llFont.setEnabled(false);
        llDelete.setEnabled(false);
        llSound.setEnabled(false);

        FormBackgroundFragment formBackgroundFragment = new FormBackgroundFragment();
        formBackgroundFragment.setTargetFragment(this, 0);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right);
        transaction.replace(R.id.fl_replace, formBackgroundFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Passes the current font name to the font chooser under its FONT_SELECTED key.
     */
    @Override
    public void showFont() {
        btnBack.setEnabled(false);
        btnBack.setVisibility(View.INVISIBLE);
        etName.setEnabled(false);
        etDesc.setEnabled(false);
        ivPhoto.setEnabled(false);
        llBackground.setEnabled(false);
        llButton.setEnabled(false);
        llSplash.setEnabled(false);
        llFont.setEnabled(false);
        llDelete.setEnabled(false);
        llSound.setEnabled(false);

        Bundle bundle = new Bundle();
        FormFontFragment formFontFragment = new FormFontFragment();
        bundle.putString(formFontFragment.FONT_SELECTED, strFont);
        formFontFragment.setTargetFragment(this, 0);
        formFontFragment.setArguments(bundle);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right);
        transaction.replace(R.id.fl_replace, formFontFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Pushes the sound chooser after locking the form; renderSound records the chosen name.
     */
    @Override
    public void showSound() {
        btnBack.setEnabled(false);
        btnBack.setVisibility(View.INVISIBLE);
        etName.setEnabled(false);
        etDesc.setEnabled(false);
        ivPhoto.setEnabled(false);
        llBackground.setEnabled(false);
        llButton.setEnabled(false);
        llSplash.setEnabled(false);
        llFont.setEnabled(false);
        llDelete.setEnabled(false);
        llSound.setEnabled(false);

        FormSoundFragment formSoundFragment = new FormSoundFragment();
        formSoundFragment.setTargetFragment(this, 0);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right);
        transaction.replace(R.id.fl_replace, formSoundFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Passes the theme uuid and a copy of the splash list. When listSplash is null, as for a new
     * theme before any choice, the list key is left out of the bundle.
     */
    @Override
    public void showSplash() {
        btnBack.setEnabled(false);
        btnBack.setVisibility(View.INVISIBLE);
        etName.setEnabled(false);
        etDesc.setEnabled(false);
        ivPhoto.setEnabled(false);
        llBackground.setEnabled(false);
        llButton.setEnabled(false);
        llSplash.setEnabled(false);
        llFont.setEnabled(false);
        llDelete.setEnabled(false);
        llSound.setEnabled(false);

        ArrayList<String> listInstances = new ArrayList<>();
        Bundle bundle = new Bundle();
        FormSplashFragment formSplashFragment = new FormSplashFragment();
        formSplashFragment.setTargetFragment(this, 0);
        bundle.putString(formSplashFragment.THEME_UUID, uuid);
        if (listSplash != null) {
            listInstances.addAll(listSplash);
            bundle.putStringArrayList(formSplashFragment.splashListKey, listInstances);
        }

        formSplashFragment.setArguments(bundle);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                R.anim.enter_left, R.anim.exit_right);
        transaction.replace(R.id.fl_replace, formSplashFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Saves only when the name is non-empty. A new theme first gets a random uuid, a random pack
     * uuid and version 1.0.0, which upVersion turns into 2.1.1 before storing. The icon is written
     * to files/<uuid>/pack_icon.png and all fields go to the presenter. The analytics event is
     * then logged, the target's list is refreshed and this form is popped.
     */
    @Override
    public void saveTheme() {
        if (etName.getText().toString().length() > 0) {
            if ("THEME_CREATE".equals(uuid)) {
                uuid = UUID.randomUUID().toString();
                version = "1.0.0";
                packUuid = UUID.randomUUID().toString();
            }
            File projectDir = new File(getActivity().getFilesDir(), uuid);
            File iconFile = new File(projectDir.getAbsolutePath(), "/pack_icon.png");

            if (!projectDir.exists()) {
                projectDir.mkdirs();
            } else {
                projectDir.delete();
                projectDir.mkdirs();
            }
            savePhoto(iconFile);
            name = etName.getText().toString();
            description = etDesc.getText().toString();
            version = upVersion(version);
            presenter.saveThemeById(uuid, version, name, description, packUuid, strBackground, strBackgroundUrl, buttonAlpha, buttonBgColor, buttonBorderColor, buttonTextColor, strFont, strSound, listSplash);
            FirebaseAnalytics.getInstance(getContext()).logEvent("Tema_finalizado", null);
            // The target fragment must implement UpdateAdapter, or this cast throws
            // ClassCastException.
            UpdateAdapter updateAdapter = (UpdateAdapter) getTargetFragment();
            updateAdapter.mainAdapter();
            getFragmentManager().popBackStack();
        } else {
            // An empty name turns the field red and opens a dialog asking whether to leave without
            // saving.
            etName.setHintTextColor(Color.RED);
            etName.setTextColor(Color.RED);
            openDialog();
        }
    }

    /**
     * Offers to leave without saving. The positive button refreshes the target's list and pops
     * this form, and the negative button only closes the dialog. On Lollipop and later the
     * platform Material alert theme is used.
     */
    private void openDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle(dialogTitle)
                .setMessage(dialogText)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateAdapter updateAdapter = (UpdateAdapter) getTargetFragment();
                        updateAdapter.mainAdapter();
                        getFragmentManager().popBackStack();
                    }
                })
                .show();
    }

    /**
     * Captures what ivPhoto currently shows through its drawing cache and writes it as PNG; that
     * is either the icon loaded in showTheme or the picked photo. PNG is lossless, so the quality
     * value 35 has no effect. Any failure, including a missing cache bitmap, is only logged, and
     * the save goes on.
     */
    private void savePhoto(File iconFile) {
        ivPhoto.setDrawingCacheEnabled(true);
        Bitmap bitmap = ivPhoto.getDrawingCache();
        try (FileOutputStream outputStream = new FileOutputStream(iconFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 35, outputStream);

        } catch (Exception e) {
            Log.d("ERROR IMAGE:", e.toString());
        }
    }

    /**
     * Adds one to each of the three dot-separated parts, so "1.0.0" becomes "2.1.1" and "2.1.1"
     * becomes "3.2.2". Pattern.quote is needed because split takes a regex, and a bare "." would
     * match every character. The input needs at least three numeric parts, or parseInt or the
     * array access throws.
     */
    private String upVersion(String version) {
        StringBuilder result;
        String[] parts = version.split(Pattern.quote("."));
        int major = Integer.parseInt(parts[0]) + 1;
        int minor = Integer.parseInt(parts[1]) + 1;
        int patch = Integer.parseInt(parts[2]) + 1;
        result = new StringBuilder();
        result.append(major).append(".").append(minor).append(".").append(patch);
        return result.toString();
    }

    /**
     * Asks for confirmation. On delete the presenter removes the theme by uuid and name, the
     * target's list is refreshed and the form is popped.
     */
    @Override
    public void deleteTheme() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle(dialogDeleteTitle)
                .setMessage(dialogDeleteText)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteThemeById(uuid, name);
                        UpdateAdapter updateAdapter = (UpdateAdapter) getTargetFragment();
                        updateAdapter.mainAdapter();
                        getFragmentManager().popBackStack();
                    }
                })
                .show();
    }

    /**
     * Picking a custom icon is gated: unless the stored fullversion or premium flag reads 1, the
     * premium dialog opens instead of the picker. The picker is set to return a single image and
     * allows camera capture.
     */
    @Override
    public void selectPhoto() {
        SharedPreferencesControl shared = new SharedPreferencesControl(getContext());

        int full = shared.SharedReadInt("fullversion", "fullversion");
        int action = shared.SharedReadInt("premium", "premium");
        if (full != 1 && action != 1) {
            PremiumDialog dialog = new PremiumDialog(getActivity());
            dialog.show();
        } else {
            ImagePicker imagePicker = ImagePicker.create(this)
                    .folderMode(true)
                    .folderTitle("Folder")
                    .imageTitle("Tap to select")
                    .single()
                    .showCamera(true)
                    .imageDirectory("Camera")
                    .origin(images);
            imagePicker.start(REQUEST_CODE_PICKER);
        }
    }

    /**
     * Handles only the picker's successful result with data. Each returned file that exists is
     * decoded into ivPhoto in turn, so with several images the last one wins; savePhoto later
     * writes whatever ivPhoto shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK && data != null) {
            images = data.<Image> getParcelableArrayListExtra("selectedImages");
            for (int i = 0, l = images.size(); i < l; i++) {
                Image image = images.get(i);
                File photoFile = new File(image.getPath());
                if (photoFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    ivPhoto.setImageBitmap(myBitmap);
                }
            }
        }
    }

    /**
     * Shows the chosen background and records its key and URL for saving.
     */
    @Override
    public void renderBackground(BackgroundViewModel background) {
        setBackground(background.getKey(), background.getUrl());
        strBackground = background.getKey();
        strBackgroundUrl = background.getUrl();
    }

    /**
     * Loads either the bundled default image or files/background/<key>.png into ivMain. Once a
     * bitmap loads, a palette is generated asynchronously and its colours replace the button-form
     * suggestions. A failed load does nothing, so the previous image stays.
     */
    private void setBackground(String key, String url) {
        Picasso picasso = Picasso.with(getContext());
        // "#default" contains "default", so no key at all, or any key containing "default" or
        // "null", falls back to the bundled image.
        if (key == null || key.contains("#default") || key.contains("default") || key.contains("null")) {
            picasso.load(R.drawable.default8).into(backgroundTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    ivMain.setImageBitmap(bitmap);
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        public void onGenerated(Palette palette) {
                            getColorsPalette(palette);
                        }
                    });
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            picasso.load(new File(getContext().getFilesDir() + "/background/" + key + ".png")).into(backgroundTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    ivMain.setImageBitmap(bitmap);
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        public void onGenerated(Palette palette) {
                            getColorsPalette(palette);
                        }
                    });
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }

    /**
     * Missing swatches fall back to black. Vibrant goes to preview 1, dominant to 2, muted to 3
     * and dark vibrant to 4, the order in which showButton passes them on.
     */
    private void getColorsPalette(Palette palette) {
        int vibrant, muted, darkVibrant, dominant, fallback;
        fallback = Color.BLACK;
        vibrant = palette.getVibrantColor(fallback);
        muted = palette.getMutedColor(fallback);
        darkVibrant = palette.getDarkVibrantColor(fallback);
        dominant = palette.getDominantColor(fallback);
        colorPreview01 = vibrant;
        colorPreview02 = dominant;
        colorPreview03 = muted;
        colorPreview04 = darkVibrant;
    }

    /**
     * Replaces the stored list with a copy of the given one and previews its first phrase. An
     * empty list clears the choice and leaves the preview text unchanged.
     */
    @Override
    public void renderSplash(List<String> splashs) {
        listSplash = new ArrayList<>();
        if (splashs.size() > 0) {
            setSplash(splashs.get(0));
        }
        listSplash.addAll(splashs);
    }

    // Constant names are looked up via valueOf from the splash colour code ("§0".."§f" -> "p0".."pf")
    private enum ColorSelect {
        p0, p1, p2, p3, p4, p5, p6, p7, p8, p9,
        pa, pb, pc, pd, pe, pf
    }

    /**
     * Turns a key such as "pa" into the text of the string resource of that name. setSplash feeds
     * that text to Color.parseColor, so each resource must hold a colour string such as "#RRGGBB".
     * valueOf throws IllegalArgumentException for a name outside p0..pf.
     */
    private String getColor(String key) {
        ColorSelect colorSelect = ColorSelect.valueOf(key);
        String COLOR = null;
        switch (colorSelect) {
            case p0:
                COLOR = getContext().getResources().getString(R.string.p0);
                break;
            case p1:
                COLOR = getContext().getResources().getString(R.string.p1);
                break;
            case p2:
                COLOR = getContext().getResources().getString(R.string.p2);
                break;
            case p3:
                COLOR = getContext().getResources().getString(R.string.p3);
                break;
            case p4:
                COLOR = getContext().getResources().getString(R.string.p4);
                break;
            case p5:
                COLOR = getContext().getResources().getString(R.string.p5);
                break;
            case p6:
                COLOR = getContext().getResources().getString(R.string.p6);
                break;
            case p7:
                COLOR = getContext().getResources().getString(R.string.p7);
                break;
            case p8:
                COLOR = getContext().getResources().getString(R.string.p8);
                break;
            case p9:
                COLOR = getContext().getResources().getString(R.string.p9);
                break;
            case pa:
                COLOR = getContext().getResources().getString(R.string.pa);
                break;
            case pb:
                COLOR = getContext().getResources().getString(R.string.pb);
                break;
            case pc:
                COLOR = getContext().getResources().getString(R.string.pc);
                break;
            case pd:
                COLOR = getContext().getResources().getString(R.string.pd);
                break;
            case pe:
                COLOR = getContext().getResources().getString(R.string.pe);
                break;
            case pf:
                COLOR = getContext().getResources().getString(R.string.pf);
                break;
            default:
                break;
        }
        return COLOR;
    }

    /**
     * Previews a splash phrase. A phrase such as "§aHello" gives the key "pa" and shows "Hello" in
     * that resource's colour; such a phrase must start with § and a hex digit, or getColor throws.
     * "§kJewels" starts a loop that shows one of eight random phrases every 250 ms. A "§eJEWELS"
     * or plain "JEWELS" phrase, an empty string or null changes nothing.
     */
    private void setSplash(String splash) {
        Handler handler;
        if (splash != null) {
            if (splash.length() > 0 && !splash.contains("JEWELS") && !splash.contains("§kJewels")) {
                // Only the first two characters form the key; replacing § with p turns a code like
                // "§c" into the enum name "pc".
                final String key = splash.substring(0, Math.min(splash.length(), 2)).replace("§", "p");
                String frase_final = splash.substring(2);
                tvSplashPreview.setText(frase_final);
                tvSplashPreview.setTextColor(Color.parseColor(getColor(key)));
            } else if (splash.contains("§kJewels")) {
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    int count = 0;
                    @Override
                    public void run() {
                        // Once the fragment is detached, getContext() returns null. Returning
                        // without posting again ends the loop before any resource is touched.
                        if (getContext() == null) {
                            return;
                        }
                        count++;
                        List<String> listFrase = new ArrayList<>();
                        listFrase.add(getContext().getResources().getString(R.string.random_1));
                        listFrase.add(getContext().getResources().getString(R.string.random_2));
                        listFrase.add(getContext().getResources().getString(R.string.random_3));
                        listFrase.add(getContext().getResources().getString(R.string.random_4));
                        listFrase.add(getContext().getResources().getString(R.string.random_5));
                        listFrase.add(getContext().getResources().getString(R.string.random_6));
                        listFrase.add(getContext().getResources().getString(R.string.random_7));
                        listFrase.add(getContext().getResources().getString(R.string.random_8));
                        // nextInt(8) gives 0..7, so aleatorio is 1..8 and the index aleatorio - 1
                        // is 0..7 again, one of the eight phrases.
                        Random random = new Random();
                        int aleatorio = random.nextInt(8) + 1;
                        tvSplashPreview.setText(listFrase.get(aleatorio -1));
                        // The runnable posts itself again, so the phrase keeps changing until the
                        // form is left.
                        handler.postDelayed(this, 250);
                    }
                }, 250);
            } else if (splash.contains("§eJEWELS")) {

            }
        }
    }

    /**
     * Previews the chosen font and records its name for saving.
     */
    @Override
    public void renderFont(FontViewModel font) {
        setFont(font.getName());
        strFont = font.getName();
    }

    @Override
    public void renderSound(SoundViewModel sound) {
        strSound = sound.getName();
    }

    /**
     * Applies a typeface to the four button labels and the splash preview. A named font is read
     * from files/font/<name>.ttf; if that file is missing nothing changes and the previous
     * typeface stays.
     */
    private void setFont(String font) {
        Typeface typeface;
        if ("#default".equals(font) || "default".equals(font)){
            typeface = Typeface.createFromAsset(getContext().getAssets(), "font/Minecraft.ttf");
            tvPlay.setTypeface(typeface);
            tvAchievements.setTypeface(typeface);
            tvSettings.setTypeface(typeface);
            tvStore.setTypeface(typeface);
            tvSplashPreview.setTypeface(typeface);
        } else {
            File fontPath = new File(getContext().getFilesDir() + "/font/" + font + ".ttf");
            if (fontPath.exists()) {
                typeface = Typeface.createFromFile(fontPath.getAbsoluteFile().toString());
                tvPlay.setTypeface(typeface);
                tvAchievements.setTypeface(typeface);
                tvSettings.setTypeface(typeface);
                tvStore.setTypeface(typeface);
                tvSplashPreview.setTypeface(typeface);
            }
        }

    }

    /**
     * This and the other render* methods below update the preview and store the value as a decimal
     * string, the form saveTheme passes on.
     */
    @Override
    public void renderButtonTextColor(int textColor) {
        setButtonTextColor(textColor);
        buttonTextColor = String.valueOf(textColor);
    }

    private void setButtonTextColor(int textColor) {
        tvPlay.setTextColor(textColor);
        tvAchievements.setTextColor(textColor);
        tvSettings.setTextColor(textColor);
        tvStore.setTextColor(textColor);

    }

    @Override
    public void renderButtonBorderColor(int borderColor) {
        setButtonBorderColor(borderColor);
        buttonBorderColor = String.valueOf(borderColor);
    }

    /**
     * Builds transparent drawables with a 4 px stroke in the given colour. Play and achievements
     * share one drawable and settings and store share another, so each pair always shows the same
     * border.
     */
    private void setButtonBorderColor(int borderColor) {
        GradientDrawable playAchievementsBorder = new GradientDrawable();
        playAchievementsBorder.setColor(getContext().getResources().getColor(R.color.colorTransparent));
        playAchievementsBorder.setStroke(4, borderColor);

        GradientDrawable settingsStoreBorder = new GradientDrawable();
        settingsStoreBorder.setColor(getContext().getResources().getColor(R.color.colorTransparent));
        settingsStoreBorder.setStroke(4, borderColor);

        llPlayBorder.setBackground(playAchievementsBorder);
        llAchievementsBorder.setBackground(playAchievementsBorder);
        llSettingsBorder.setBackground(settingsStoreBorder);
        llStoreBorder.setBackground(settingsStoreBorder);
    }

    @Override
    public void renderButtonBackgroundColor(int bgColor) {
        setButtonBackgroundColor(bgColor);
        buttonBgColor = String.valueOf(bgColor);
    }

    /**
     * Replaces the fill of the four button backgrounds; a later setButtonBackgroundAlpha acts on
     * the drawable set here.
     */
    private void setButtonBackgroundColor(int bgColor) {
        llPlayBackground.setBackgroundColor(bgColor);
        llAchievementsBackground.setBackgroundColor(bgColor);
        llSettingsBackground.setBackgroundColor(bgColor);
        llStoreBackground.setBackgroundColor(bgColor);
    }

    @Override
    public void renderButtonBackgroundAlpha(int alpha) {
        setButtonBackgroundAlpha(alpha);
        buttonAlpha = String.valueOf(alpha);
    }

    /**
     * alpha runs from 0 (transparent) to 255 (opaque), as Drawable.setAlpha expects. Each
     * background must be non-null, or the call on getBackground() throws.
     */
    private void setButtonBackgroundAlpha(int alpha) {
        llPlayBackground.getBackground().setAlpha(alpha);
        llAchievementsBackground.getBackground().setAlpha(alpha);
        llSettingsBackground.getBackground().setAlpha(alpha);
        llStoreBackground.getBackground().setAlpha(alpha);
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Shows the back button again after a sub-form hid it.
     */
    @Override
    public void saveMainUpdate() {
        btnBack.setEnabled(true);
        btnBack.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables every input the sub-form show* methods disabled; the back button is restored
     * separately by saveMainUpdate.
     */
    @Override
    public void menuUpdate() {
        etName.setEnabled(true);
        etDesc.setEnabled(true);
        ivPhoto.setEnabled(true);
        llBackground.setEnabled(true);
        llButton.setEnabled(true);
        llSplash.setEnabled(true);
        llSound.setEnabled(true);
        llFont.setEnabled(true);
        llDelete.setEnabled(true);
    }

    public interface SendColors {
        /**
         * Carries the four preview colours in the same order as colorPreview01..04.
         */
        void sendColors(int colorPreview01, int colorPreview02, int colorPreview03, int colorPreview04);
    }

}
