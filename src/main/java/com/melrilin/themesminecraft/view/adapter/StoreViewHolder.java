/*
 * Draws one online theme as a card with four labelled buttons. The buttons take the theme's text
 * colour, border colour, fill colour, fill alpha and font. The main image shows a background file
 * stored on the device, and a price badge depends on two flags in shared preferences. render
 * drives all of this and has to run on every bind, because it also replaces the card's click
 * listener and the stored model that the annotated click handlers read. Taps on the card, the edit
 * overlay and the settings button open the theme through the presenter, while the play overlay and
 * the play button call its play action.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.BackgroundByIdPresenter;
import com.melrilin.themesminecraft.view.presenter.ThemeOnlinePresenter;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;
import com.melrilin.themesminecraft.view.viewmodel.ThemeOnlineViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class StoreViewHolder extends RecyclerView.ViewHolder implements BackgroundByIdPresenter.View {
    private final ThemeOnlinePresenter themeOnlinePresenter;
    private final BackgroundByIdPresenter backgroundPresenter;
    /**
     * Holds the item from the last render. The annotated click handlers pass it on, so it is null
     * until render has run.
     */
    ThemeOnlineViewModel themeOnlineViewModel;

    @BindView(R.id.ll_play_border)
    LinearLayout llPlayBorder;
    @BindView(R.id.ll_achievements_border)
    LinearLayout llAchievementsBorder;
    @BindView(R.id.ll_settings_border)
    LinearLayout llSettingsBorder;
    @BindView(R.id.ll_store_border)
    LinearLayout llStoreBorder;
    @BindView(R.id.ll_play_background)
    LinearLayout llPlayBackground;
    @BindView(R.id.ll_achievements_background)
    LinearLayout llAchievementsBackground;
    @BindView(R.id.ll_settings_background)
    LinearLayout llSettingsBackground;
    @BindView(R.id.ll_store_background)
    LinearLayout llStoreBackground;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_preview_splash)
    TextViewPlus tvSplashPreview;
    @BindView(R.id.tv_price)
    TextViewPlus tvPrice;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.rv_edit)
    RelativeLayout rvEdit;
    @BindView(R.id.rv_play)
    RelativeLayout rvPlay;
    @BindView(R.id.tv_play)
    TextViewPlus tvPlay;
    @BindView(R.id.tv_achievements)
    TextViewPlus tvAchievements;
    @BindView(R.id.tv_settings)
    TextViewPlus tvSettings;
    @BindView(R.id.tv_store)
    TextViewPlus tvStore;
    @BindView(R.id.iv_new)
    ImageView ivNew;

    SharedPreferencesControl preferencesControl;

    public StoreViewHolder(View itemView, ThemeOnlinePresenter themeOnlinePresenter,
                           BackgroundByIdPresenter backgroundByIdPresenter) {
        super(itemView);
        this.themeOnlinePresenter = themeOnlinePresenter;
        this.backgroundPresenter = backgroundByIdPresenter;
        ButterKnife.bind(this, itemView);
        // Every holder the adapter creates calls setView on the single presenter instance the
        // adapter holds.
        backgroundByIdPresenter.setView(this);
        preferencesControl = new SharedPreferencesControl(getContext());
    }

    public void render(ThemeOnlineViewModel themeOnlineViewModel) {
        // The listener is rebuilt on each render, so a recycled card opens the item it now shows
        // and not one from an earlier position.
        onItemClick(themeOnlineViewModel);
        this.themeOnlineViewModel = themeOnlineViewModel;

        // Both triangle overlays are hidden on every render, yet their backgrounds are still drawn
        // below.
        rvEdit.setVisibility(View.GONE);
        rvPlay.setVisibility(View.GONE);

        // If either flag is 1, the price is hidden; if both are 0, the price is shown. Any other
        // mix keeps whatever llPrice showed before. For example, resources 2 with fullversion 0
        // neither shows nor hides it.
        int resources = preferencesControl.SharedReadInt("resources", themeOnlineViewModel.getName());
        int fullVersion = preferencesControl.SharedReadInt("fullversion","fullversion");

        if (fullVersion == 0 && resources == 0){
            // renderPrice parses this value with Integer.parseInt, so a non-numeric value throws
            // out of render. A null value changes nothing.
            renderPrice(themeOnlineViewModel.getPackUuid());
        }

        if (fullVersion == 1 || resources == 1){
            llPrice.setVisibility(View.GONE);
        }

        // Each render allocates a new 100x100 ARGB bitmap per triangle, and the BitmapDrawable
        // stretches it to the overlay's bounds.
        Bitmap bitmapPlay = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        BitmapDrawable drawablePlay = new BitmapDrawable(onDrawPlay(bitmapPlay));
        rvPlay.setBackgroundDrawable(drawablePlay);

        Bitmap bitmapEdit = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        BitmapDrawable drawableEdit = new BitmapDrawable(onDrawEdit(bitmapEdit));
        rvEdit.setBackgroundDrawable(drawableEdit);

         // Null properties are skipped. On a recycled card, the previous item's image, badge, font
         // and colours therefore stay when the new item lacks them.
         if (themeOnlineViewModel.getBackground() != null) {
             renderBackground(themeOnlineViewModel);
         }

        if (themeOnlineViewModel.getNew() != null) {
            renderNew(themeOnlineViewModel);
        }

        // The font is applied only when the item also has at least one splash name.
        if (themeOnlineViewModel.getSplashNames() != null && themeOnlineViewModel.getSplashNames().size() > 0
                && themeOnlineViewModel.getFont() != null ) {
            renderFont(themeOnlineViewModel.getFont());
         }

        if (themeOnlineViewModel.getButtonTextColor() != null) {
            // Colours arrive as hex digits without "#". For example, "FF0000" becomes "#FF0000",
            // which is red. A malformed value makes parseColor throw.
            renderButtonTextColor(Color.parseColor("#" + themeOnlineViewModel.getButtonTextColor()));
        }

        if (themeOnlineViewModel.getButtonBorderColor() != null) {
            renderButtonBorderColor(Color.parseColor("#" + themeOnlineViewModel.getButtonBorderColor()));

        }

        if (themeOnlineViewModel.getButtonBgcolor() != null){
            renderButtonBackgroundColor(Color.parseColor("#" + themeOnlineViewModel.getButtonBgcolor()));

         }

        // This runs after the fill colour, so the alpha applies to the ColorDrawable just set.
        // With no bgcolor, it applies to whatever background the view already had.
        if (themeOnlineViewModel.getButtonAlpha() != null){
            renderButtonBackgroundAlpha(String.valueOf(themeOnlineViewModel.getButtonAlpha()));

        }
    }


    private void renderNew(ThemeOnlineViewModel themeOnlineViewModel) {
        // render calls this only when getNew is non-null, so the unboxing here never meets null.
        if (themeOnlineViewModel.getNew()){
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);

        }
    }

    private void renderBackground(ThemeOnlineViewModel themeOnlineViewModel) {
        String id = themeOnlineViewModel.getBackground();
            Picasso picasso = Picasso.with(getContext());
            // The image is read from background/<id>.png in the app's files directory. Any
            // exception thrown while starting the load is ignored, and the previous image is left
            // in place.
            File file = new File(getContext().getFilesDir() + "/" + "background" + "/" + id + ".png");
            try {
                picasso.load(file).into(ivMain);
            } catch (Exception e) {}
    }

    @Override
    public void setBack(BackgroundViewModel backgroundViewModel) {

    }

    @Override
    public void setBackgroundImage(BackgroundViewModel backgroundImageViewModel) {

    }

    private void getBackground(String background) {
        backgroundPresenter.setId(background);
        backgroundPresenter.initialize();
    }

    @Override
    public void showBackground(BackgroundViewModel backgroundViewModel) {

    }

    private void renderSplash(List<String> splash) {
        tvSplashPreview.setText(splash.get(0));
    }

    private void renderPrice(String price) {
        if (price != null) {
            // A price of "0" shows "Free" in colorFree with the coin hidden. Any other integer,
            // such as "250", shows that number in white next to the coin.
            if (Integer.parseInt(price) == 0) {
                llPrice.setVisibility(View.VISIBLE);
                ivCoin.setVisibility(View.GONE);
                tvPrice.setText("Free");
                tvPrice.setTextColor(getContext().getResources().getColor(R.color.colorFree));
            } else {
                llPrice.setVisibility(View.VISIBLE);
                ivCoin.setVisibility(View.VISIBLE);
                tvPrice.setText(price);
                tvPrice.setTextColor(Color.WHITE);
            }
        }
    }

    private void renderFont(String font) {
        // The font is read from font/<font>.ttf in the app's files directory. A missing file
        // leaves the typefaces unchanged, and the empty catch skips a file that fails to load.
        File fontFile = new File(getContext().getFilesDir() + "/"+ "font"+"/"+ font + ".ttf");
        if (fontFile.exists()) {
            try {
                Typeface tf = Typeface.createFromFile(fontFile.getAbsoluteFile().toString());
                tvPlay.setTypeface(tf);
                tvAchievements.setTypeface(tf);
                tvSettings.setTypeface(tf);
                tvStore.setTypeface(tf);
                tvSplashPreview.setTypeface(tf);
            } catch (Exception e) {}
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void renderButtonTextColor(int color) {
        tvPlay.setTextColor(color);
        tvAchievements.setTextColor(color);
        tvSettings.setTextColor(color);
        tvStore.setTextColor(color);

    }

    private void renderButtonBorderColor(int color) {
        // Play and achievements share one drawable, and settings and store share the other. Both
        // have a transparent fill and a 4-pixel stroke in the given colour.
        GradientDrawable sdPlay = new GradientDrawable();
        sdPlay.setColor(getContext().getResources().getColor(R.color.colorTransparent));
        sdPlay.setStroke(4, color);

        GradientDrawable sdEdit = new GradientDrawable();
        sdEdit.setColor(getContext().getResources().getColor(R.color.colorTransparent));
        sdEdit.setStroke(4, color);

        llPlayBorder.setBackground(sdPlay);
        llAchievementsBorder.setBackground(sdPlay);
        llSettingsBorder.setBackground(sdEdit);
        llStoreBorder.setBackground(sdEdit);

    }

    private void renderButtonBackgroundColor(int color) {
        llPlayBackground.setBackgroundColor(color);
        llAchievementsBackground.setBackgroundColor(color);
        llSettingsBackground.setBackgroundColor(color);
        llStoreBackground.setBackgroundColor(color);
    }

    private void renderButtonBackgroundAlpha(String alpha) {
        llPlayBackground.getBackground().setAlpha(getAlpha(alpha));
        llAchievementsBackground.getBackground().setAlpha(getAlpha(alpha));
        llSettingsBackground.getBackground().setAlpha(getAlpha(alpha));
        llStoreBackground.getBackground().setAlpha(getAlpha(alpha));
    }

    public int getAlpha(String alpha) {
        // The alpha is a fraction scaled to 0..255 and truncated. For example, "0.5" gives 127.5,
        // which becomes 127.
        return (int) (Double.parseDouble(alpha) * 255);
    }

    private Bitmap onDrawEdit(Bitmap bitmap){

        // Fills the lower-left half of the bitmap, the triangle (0,0), (100,100), (0,100), in
        // colorCanvasPreview. The new path already starts at the origin, so the first lineTo does
        // not move it.
        Canvas  canvas=new Canvas(bitmap);
        Paint   paint =new Paint();

        paint.setColor(getContext().getResources().getColor(R.color.colorCanvasPreview));
        // setAlpha after setColor replaces the colour's own alpha with 125 out of 255.
        paint.setAlpha(125);
        paint.setAntiAlias(true);

        Point a =new Point(0,0);
        Point b =new Point(100,100);
        Point c =new Point(0,100);
        Path path = new Path();

        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(a.x,a.y);
        path.lineTo(b.x,b.y);
        path.lineTo(c.x,c.y);
        path.close();

        canvas.drawPath(path, paint);

        return bitmap;
    }

    private Bitmap onDrawPlay(Bitmap bitmap){

        Canvas  canvas=new Canvas(bitmap);
        Paint   paint =new Paint();

        paint.setColor(getContext().getResources().getColor(R.color.colorCanvasPreview));
        paint.setAlpha(125);
        paint.setAntiAlias(true);

        // Fills the lower-right half, the triangle (100,0), (0,100), (100,100). moveTo starts the
        // path at the first corner, so the lineTo to that same point adds no length.
        Point a =new Point(100,0);
        Point b =new Point(0,100);
        Point c =new Point(100,100);
        Path path = new Path();

        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(a.x,a.y);
        path.lineTo(a.x,a.y);
        path.lineTo(b.x,b.y);
        path.lineTo(c.x,c.y);
        path.close();

        canvas.drawPath(path, paint);

        return bitmap;
    }


    private void onItemClick(ThemeOnlineViewModel themeOnlineViewModel) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeOnlinePresenter.onThemeOnlineClicked(themeOnlineViewModel);

            }
        });
    }

    /**
     * These handlers read the field rather than a captured value, so they act on whichever item
     * the holder rendered last.
     */
    @OnClick(R.id.rv_edit)
    void onRelativeLayputEditClick() {
        themeOnlinePresenter.onThemeOnlineClicked(themeOnlineViewModel);
    }

    @OnClick(R.id.ll_settings_background)
    void onButtonEditClick() {
        themeOnlinePresenter.onThemeOnlineClicked(themeOnlineViewModel);

    }


    @OnClick(R.id.rv_play)
    void onRelativeLayputPlayClick() {
        themeOnlinePresenter.onThemeOnlinePlayClicked(themeOnlineViewModel);

    }

    @OnClick(R.id.ll_play_background)
    void onButtonPlayClick() {
        themeOnlinePresenter.onThemeOnlinePlayClicked(themeOnlineViewModel);

    }

    private Context getContext() {
        return itemView.getContext();
    }

}
