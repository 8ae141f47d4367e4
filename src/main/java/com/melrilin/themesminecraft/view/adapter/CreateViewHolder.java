/*
 * Renders one saved theme as a small menu preview with a background picture, four button labels
 * plus a splash label in the theme font, tinted and bordered button panels, and translucent
 * triangles over the play and edit areas. render stores the view model for the click methods, then
 * applies each style string only when it does not contain "null", parsing colour and alpha strings
 * as ints. A tap on the card and the two edit methods send the model to the presenter's theme
 * handler, and the two play methods send it to the play handler.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.ThemePresenter;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class CreateViewHolder extends RecyclerView.ViewHolder {


    TextViewPlus tvPlay;

    TextViewPlus tvAchievements;

    TextViewPlus tvSettings;

    TextViewPlus tvStore;

    ImageView ivMain;

    LinearLayout llPlayBackground;

    LinearLayout llPlayBorder;

    LinearLayout llAchievementsBackground;

    LinearLayout llAchievementsBorder;

    LinearLayout llSettingsBackground;

    LinearLayout llSettingsBorder;

    LinearLayout llStoreBackground;

    LinearLayout llStoreBorder;

    RelativeLayout rvPlay;

    RelativeLayout rvEdit;

    TextViewPlus tvSplashPreview;


    private final ThemePresenter themePresenter;
    /**
     * Set on each render so the click methods below act on the card's current theme.
     */
    ThemeViewModel themeViewModel;

    public CreateViewHolder(View itemView, ThemePresenter themePresenter) {
        super(itemView);
        this.themePresenter = themePresenter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The path starts at the origin, so the first lineTo to (0,0) adds nothing; the filled
     * triangle is (0,0), (100,100), (0,100), the lower-left half of the 100x100 bitmap. setAlpha
     * after setColor replaces the colour's own alpha with 125 of 255.
     */
    private Bitmap onDrawEdit(Bitmap bitmap){
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.colorCanvasPreview));
        paint.setAlpha(125);
        paint.setAntiAlias(true);
        Point p1, p2, p3;
        p1 = new Point(0, 0);
        p2 = new Point(100, 100);
        p3 = new Point(0, 100);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * The repeated (100,0) point adds nothing; the triangle (100,0), (0,100), (100,100) fills the
     * lower-right half, mirroring the edit overlay.
     */
    private Bitmap onDrawPlay(Bitmap bitmap){
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.colorCanvasPreview));
        paint.setAlpha(125);
        paint.setAntiAlias(true);
        Point p1, p2, p3, p4;
        p1 = new Point(100, 0);
        p2 = new Point(100, 0);
        p3 = new Point(0, 100);
        p4 = new Point(100, 100);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p4.x, p4.y);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public void render(ThemeViewModel themeViewModel) {
        onItemClick(themeViewModel);
        this.themeViewModel = themeViewModel;
        // Half-transparent triangles drawn on 100x100 bitmaps as backgrounds of the play and edit areas
        Bitmap bitmapPlay = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Fresh bitmaps are drawn on every bind, and the background drawable stretches the 100x100
        // image to the layout's size.
        Drawable drawablePlay = new BitmapDrawable(onDrawPlay(bitmapPlay));
        this.rvPlay.setBackgroundDrawable(drawablePlay);
        Bitmap bitmapEdit = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Drawable drawableEdit = new BitmapDrawable(onDrawEdit(bitmapEdit));
        this.rvEdit.setBackgroundDrawable(drawableEdit);

        renderBackground(themeViewModel);
        if (!themeViewModel.getFont().contains("null")) {
            renderFont(themeViewModel.getFont());
        }
        if (!themeViewModel.getButtonTextColor().contains("null")) {
            // Colour strings are signed int ARGB values: "-16777216" parses to 0xFF000000, which
            // is opaque black. A string that neither contains "null" nor parses as an int throws
            // NumberFormatException.
            renderButtonTextColor(Integer.parseInt(themeViewModel.getButtonTextColor()));
        }
        if (!themeViewModel.getButtonBorderColor().contains("null")) {
            renderButtonBorderColor(Integer.parseInt(themeViewModel.getButtonBorderColor()));
        }
        if (!themeViewModel.getButtonBgcolor().contains("null")) {
            renderButtonBackgroundColor(Integer.parseInt(themeViewModel.getButtonBgcolor()));
        }
        if (!themeViewModel.getButtonAlpha().contains("null")) {
            // Alpha runs after the background colour so it acts on the ColorDrawable just set;
            // without a colour it acts on the layout's own background. Values run from 0 (clear)
            // to 255 (opaque), so 128 is about half.
            renderButtonBackgroundAlpha(Integer.parseInt(themeViewModel.getButtonAlpha()));
        }

    }

    private void renderBackground(ThemeViewModel themeViewModel) {
        String bkg = themeViewModel.getBackground();
        Picasso picasso = Picasso.with(getContext());
        File file = new File(getContext().getFilesDir() + "/background/" + bkg + ".png");
        // Matching is by substring, so any name containing "default" or "null", not only the exact
        // keys, shows the bundled drawable; a null name is caught before contains is called.
        if (bkg == null || bkg.contains("#default") || bkg.contains("default")
            || bkg.contains("null")) {
            picasso.load(R.drawable.default8).into(ivMain);
        } else {
            picasso.load(file).into(ivMain);
        }
    }

    private void renderFont(String fontTypeface) {
        // The same substring rule applies: any font name containing "default" uses the bundled
        // asset font. Otherwise <filesDir>/font/<name>.ttf is used only if it exists, and if it is
        // missing the labels keep their current typefaces.
        if (fontTypeface.contains("default")) {
            Typeface tp = Typeface.createFromAsset(getContext().getAssets(), "font/Minecraft.ttf");
            tvPlay.setTypeface(tp);
            tvAchievements.setTypeface(tp);
            tvSettings.setTypeface(tp);
            tvStore.setTypeface(tp);
            tvSplashPreview.setTypeface(tp);

        } else {
            File file = new File(getContext().getFilesDir() + "/font", fontTypeface + ".ttf");
            if (file.exists()) {
                Typeface tp = Typeface.createFromFile(file.getAbsoluteFile().toString());
                tvPlay.setTypeface(tp);
                tvAchievements.setTypeface(tp);
                tvSettings.setTypeface(tp);
                tvStore.setTypeface(tp);
                tvSplashPreview.setTypeface(tp);
            }
        }
    }

    /**
     * Only the four button labels change colour; the splash preview keeps its own.
     */
    private void renderButtonTextColor(int color) {
        tvPlay.setTextColor(color);
        tvAchievements.setTextColor(color);
        tvSettings.setTextColor(color);
        tvStore.setTextColor(color);

    }

    private void renderButtonBorderColor(int color) {
        GradientDrawable gradientPlay = new GradientDrawable();
        GradientDrawable gradientSettings = new GradientDrawable();
        gradientPlay.setColor(getContext().getResources().getColor(R.color.colorTransparent));
        gradientSettings.setColor(getContext().getResources().getColor(R.color.colorTransparent));
        // The border is 4 px wide. Play and achievements share one drawable and settings and store
        // share another, each with a transparent fill.
        gradientPlay.setStroke(4, color);
        gradientSettings.setStroke(4, color);
        llPlayBorder.setBackground(gradientPlay);
        llAchievementsBorder.setBackground(gradientPlay);
        llSettingsBorder.setBackground(gradientSettings);
        llStoreBorder.setBackground(gradientSettings);
    }

    private void renderButtonBackgroundColor(int color) {
        llPlayBackground.setBackgroundColor(color);
        llAchievementsBackground.setBackgroundColor(color);
        llSettingsBackground.setBackgroundColor(color);
        llStoreBackground.setBackgroundColor(color);
    }

    private void renderButtonBackgroundAlpha(int buttonAlpha) {
        llPlayBackground.getBackground().setAlpha(buttonAlpha);
        llAchievementsBackground.getBackground().setAlpha(buttonAlpha);
        llSettingsBackground.getBackground().setAlpha(buttonAlpha);
        llStoreBackground.getBackground().setAlpha(buttonAlpha);
    }

    private void renderSplash(List<String> splash) {
    }

    private void onItemClick(final ThemeViewModel themeViewModel) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themePresenter.onThemeClicked(themeViewModel);
            }
        });
    }

    /**
     * The edit-area handler sends the last rendered model to the same presenter method as a tap on
     * the card.
     */
    void onRelativeLayputEditClick() {
        themePresenter.onThemeClicked(themeViewModel);
    }

    void onButtonEditClick(){
        themePresenter.onThemeClicked(themeViewModel);
    }

    /**
     * The play-area handler sends the last rendered model to the presenter's play handler.
     */
    void onRelativeLayputPlayClick(){
        themePresenter.onThemePlayClicked(themeViewModel);
    }

    void onButtonPlayClick(){
        themePresenter.onThemePlayClicked(themeViewModel);
    }

    private Context getContext() {
        return itemView.getContext();
    }
}
