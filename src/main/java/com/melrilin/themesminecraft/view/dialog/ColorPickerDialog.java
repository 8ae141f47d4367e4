/*
 * A dialog fragment that lets the user pick a color on an HSL wheel and, for the background type
 * only, an alpha from a seek bar. It then hands the type, alpha and color to a registered
 * listener. newInstance packs the type, starting alpha and color into the arguments, and
 * onViewCreated unpacks them into actColor and actAlpha before wiring the views. The picker and
 * seek bar callbacks keep those two fields current and tint the preview to match. The save button
 * reports them, so setListener must be called before save is pressed or the press has no effect.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.melrilin.themesminecraft.R;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class ColorPickerDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Holds the argument key while the arguments are written and read, and holds the dialog type
     * once getArg has run.
     */
    public String TYPE = "BACKGROUND";
    HSLColorPicker colorPicker;
    SeekBar alphaSeekBar;
    LinearLayout llColorPreview, llAlpha,  llSave;
    private Listener mListener;
    int colorAlpha, coloMain;
    /**
     * These hold the current selection. They start from the arguments, the picker and seek bar
     * callbacks overwrite them, and save returns their values.
     */
    int actAlpha = 0;
    int actColor = 0;
    Context context;

    public static ColorPickerDialog newInstance(final String tipo, final String title, int alpha, int color) {
        final ColorPickerDialog f = new ColorPickerDialog();

        // The type is stored under the key that getArg() reads it from
        Bundle b = new Bundle();
        b.putString(f.TYPE, tipo);
        b.putInt("ALPHA", alpha);
        b.putInt("COLOR", color);

        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_color_picker, container);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getArg();
        initialzeView(view);
    }

    private void getArg() {
        Bundle b = getArguments();
        // The key passed to getString is read from TYPE before the assignment replaces it, so it
        // is still the initial key that newInstance wrote the type under.
        this.TYPE = b.getString(TYPE);
        this.actAlpha = b.getInt("ALPHA");
        this.actColor = b.getInt("COLOR");
    }

    private void initialzeView(View v) {
        colorAlpha = Color.parseColor("#00ffffff");
        coloMain = Color.parseColor("#2e2e2e");
        colorPicker = v.findViewById(R.id.colorPicker);
        alphaSeekBar = v.findViewById(R.id.rangeSeekbar1);
        llColorPreview = v.findViewById(R.id.ll_color_preview);
        llAlpha = v.findViewById(R.id.ll_alpha);
        llSave = v.findViewById(R.id.ll_save_color);

        llSave.setOnClickListener(this);

        colorPicker.setColor(actColor);
        // MULTIPLY tints the preview's own background with the starting color, so the preview
        // matches the wheel before the user picks anything.
        llColorPreview.getBackground().setColorFilter(actColor, PorterDuff.Mode.MULTIPLY);

        colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                // The seek bar track fades from fully transparent white to the chosen color, so it
                // shows the color at each alpha step.
                GradientDrawable gradient = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{colorAlpha, color});
                alphaSeekBar.setBackground(gradient);
                llColorPreview.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                actColor = color;
            }
        });

        // Only the background type gets an alpha control; every other type returns the alpha it
        // was given unchanged.
        if (!"BACKGROUND".equals(TYPE)) {
            llAlpha.setVisibility(View.GONE);
        } else {
            llAlpha.setVisibility(View.VISIBLE);
        }
        alphaSeekBar.setProgress(actAlpha);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Values outside 0 to 255, the range Drawable.setAlpha takes, are ignored. For
                // example, a progress of 128 makes the preview about half transparent and stores
                // 128 as the alpha to return.
                if (progress >= 0 && progress <= 255) {
                    llColorPreview.getBackground().setAlpha(progress);
                    actAlpha = progress;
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

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_save_color) {
                // With no listener the press is ignored and the dialog stays open, because dismiss
                // only runs after the data has been delivered.
                if (mListener != null) {
                    mListener.returnData(TYPE, actAlpha, actColor);
                    dismiss();
                }
        }
    }

    /**
     * Receives the type, the alpha from 0 to 255 and the packed ARGB color int when save is
     * pressed.
     */
    public interface Listener {
        void returnData(String tipo, int alpha, int color);
    }
}
