package com.melrilin.themesminecraft.view.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.dialog.ColorDialog;
import com.melrilin.themesminecraft.view.inter.UpdateColor;
import com.melrilin.themesminecraft.view.presenter.SplashPresenter;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.EditTextPlus;
import com.squareup.picasso.Picasso;

/**
 * Binds one splash-text row. The two-character colour prefix is held separately in pColor and is
 * written back in front of the text on every edit and colour choice.
 */
public class SplashViewHolder extends RecyclerView.ViewHolder implements UpdateColor, ColorDialog.Listener {

    @BindView(R.id.btn_delete)
    ButtonPlus btnDelete;
    @BindView(R.id.et_splash)
    EditTextPlus etSplash;
    @BindView(R.id.iv_color)
    ImageView ivColor;

    Picasso picasso;
    private final SplashPresenter presenter;
    /**
     * Prefix added to the text on each save. The default "§e" becomes the code "pe", the same code
     * render falls back to.
     */
    String pColor ="§e";
    /** Set while render clears the field, so that clearing saves nothing over the row's line. */
    private boolean clearing;

    public SplashViewHolder(View itemView, SplashPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
        picasso = Picasso.with(itemView.getContext());

    }

    /**
     * A null item leaves the row as it is. An empty item, or one containing "JEWELS" or the crazy
     * line "§kJewels", gets the default "pe" colour and an empty field, and its line is not saved.
     */
    public void render(String item) {

        if (item != null) {
            if (!(item.length() > 0 && !item.contains("JEWELS") && !item.contains("§kJewels"))) {
                // The view may have shown another row before: its text and prefix go.
                pColor = "§e";
                clearing = true;
                etSplash.setText("");
                clearing = false;
                ivColor.setBackgroundColor(Color.parseColor(getColor("pe")));
                ivColor.setColorFilter(getInverseColor(getColor("pe")));
            } else {
                // The first two characters hold the colour code, e.g. "§e" becomes "pe"
                String colorCode = item.substring(0,Math.min(item.length(), 2)).replace("§","p");
                // Only the message is shown for editing. The row's own prefix goes to pColor and
                // is added back in onTextChanged.
                pColor = item.substring(0, 2);
                item = item.substring(2);
                // setText fires the text watcher, so binding a row saves pColor plus this text,
                // the same line, through the presenter straight away.
                etSplash.setText(item);
                // getColor goes through ColorSelect.valueOf, so a prefix that does not map to
                // p0..pf throws IllegalArgumentException.
                ivColor.setBackgroundColor(Color.parseColor(getColor(colorCode)));
                ivColor.setColorFilter(getInverseColor(getColor(colorCode)));

            }
        }
    }

    /**
     * Flips each RGB channel so the icon stays readable on its own background. For example,
     * #FFFF55 gives (0, 0, 170). Color.rgb makes the result fully opaque, whatever alpha the input
     * had.
     */
    private int getInverseColor(String color) {
        int colorInt = Color.parseColor(color);
        int red = 255 - Color.red(colorInt);
        int green = 255 - Color.green(colorInt);
        int blue = 255 - Color.blue(colorInt);
        return Color.rgb(red,green,blue);
    }

    /**
     * Same inversion as getInverseColor, for a colour already held as an int.
     */
    private int getInverseColorInt(int color) {
        int red = 255 - Color.red(color);
        int green = 255 - Color.green(color);
        int blue = 255 - Color.blue(color);
        return Color.rgb(red,green,blue);

    }

    /**
     * Constant names must match the mapped prefix exactly: "p" followed by one lowercase hex
     * digit, since valueOf is case-sensitive.
     */
    private enum ColorSelect {
        p0,
        p1,
        p2,
        p3,
        p4,
        p5,
        p6,
        p7,
        p8,
        p9,
        pa,
        pb,
        pc,
        pd,
        pe,
        pf,
        ;
    }

    @Override
    public void renderColor(String color) {
        ivColor.setBackgroundColor(Color.parseColor(color));
        ivColor.setColorFilter(getInverseColor(color));
    }

    /**
     * Every constant has a case, so the result is set whenever valueOf succeeds. The string
     * resources must be in a format Color.parseColor accepts.
     */
    private String getColor(String color) {
        ColorSelect colorSelect = ColorSelect.valueOf(color);
        String c = null;
        switch (colorSelect) {
            case p0:
                c = getContext().getResources().getString(R.string.p0);
                break;
            case p1:
                c = getContext().getResources().getString(R.string.p1);
                break;
            case p2:
                c = getContext().getResources().getString(R.string.p2);
                break;
            case p3:
                c = getContext().getResources().getString(R.string.p3);
                break;
            case p4:
                c = getContext().getResources().getString(R.string.p4);
                break;
            case p5:
                c = getContext().getResources().getString(R.string.p5);
                break;
            case p6:
                c = getContext().getResources().getString(R.string.p6);
                break;
            case p7:
                c = getContext().getResources().getString(R.string.p7);
                break;
            case p8:
                c = getContext().getResources().getString(R.string.p8);
                break;
            case p9:
                c = getContext().getResources().getString(R.string.p9);
                break;
            case pa:
                c = getContext().getResources().getString(R.string.pa);
                break;
            case pb:
                c = getContext().getResources().getString(R.string.pb);
                break;
            case pc:
                c = getContext().getResources().getString(R.string.pc);
                break;
            case pd:
                c = getContext().getResources().getString(R.string.pd);
                break;
            case pe:
                c = getContext().getResources().getString(R.string.pe);
                break;
            case pf:
                c = getContext().getResources().getString(R.string.pf);
                break;
        }
        return c;
    }

    @OnClick(R.id.btn_delete)
    void onClickDelete() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is not bound
        // to a current position.
        presenter.deleteClicked(getAdapterPosition());
    }

    @OnTextChanged(R.id.et_splash)
    void onTextChanged(CharSequence text, int start, int before, int count) {
        if (clearing) {
            return;
        }
        // Stores the prefix plus the visible text. This is the format render expects to split
        // again.
        presenter.saveText(pColor+etSplash.getText(),getAdapterPosition());
    }

    @OnClick(R.id.iv_color)
    void onClickColor() {
        // Needs the item view's context to be an Activity, otherwise the cast throws
        // ClassCastException. This uses the platform FragmentManager, not the support one.
        FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
        ColorDialog dialog = new ColorDialog();
        dialog.setListener(this);
        dialog.show(fragmentManager, "mydialog");
    }

    @Override
    public void returnData(int color, String text) {
        // The new prefix is saved with the row's text at once.
        pColor = text;
        presenter.saveText(pColor+etSplash.getText(),getAdapterPosition());
        ivColor.setBackgroundColor(color);
        ivColor.setColorFilter(getInverseColorInt(color));

    }

    private Context getContext() {
        return itemView.getContext();
    }

}
