/*
 * DialogFragment that shows 16 colors in a 4-column grid. loadList fills colorList from the string
 * resources p0 through pf, in enum declaration order. Tapping an item parses the color string at
 * that position with Color.parseColor and pairs it with the Minecraft formatting code for the same
 * position. Both are passed to the Listener, and then the dialog dismisses. Because the position
 * index is shared by the enum, colorList and getColorMCPE, the three must stay in the same order.
 * If no listener is set, a tap only dismisses.
 */
package com.melrilin.themesminecraft.view.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.adapter.ColorAdapter;
import com.melrilin.themesminecraft.view.adapter.SplashViewHolder;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import java.util.ArrayList;
import java.util.List;

public class ColorDialog extends DialogFragment {

    RecyclerView rvColor;

    /**
     * Set in onViewCreated; getColor reads resources through it, so loadList must run after that.
     */
    Context context;
    List<String> colorList;

    ColorAdapter colorAdapter;
    SplashViewHolder fragment;
    SharedPreferencesControl sharedPreferencesControl;


    /**
     * Stores the given title in the fragment arguments under the key "title".
     */
    public static ColorDialog newInstance(String title) {
        ColorDialog frag = new ColorDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    private Listener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_color, container);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        // Keeps the soft keyboard hidden when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initialzeView(view);
    }

    private void initialzeView(View view) {

        // A fresh list on each view creation keeps a recreated view from appending the 16 colors
        // twice.
        colorList = new ArrayList<>();
        loadList();
        colorAdapter = new ColorAdapter(context, colorList);
        rvColor = view.findViewById(R.id.rv_color);
        // Four columns lay the 16 colors out as four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvColor.setLayoutManager(gridLayoutManager);
        rvColor.setAdapter(colorAdapter);
        setOnItemClickListener();

    }

    private void setOnItemClickListener() {
        ColorAdapter.OnItemClickListener onItemClickListener = new ColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each color resource must be in a format Color.parseColor accepts; for example,
                // "#FF0000" yields the int 0xFFFF0000.
                int color = Color.parseColor(colorList.get(position));
                // Turn "pX" into the Minecraft formatting code "\u00a7X"
                String colorMCPE = getColorMCPE(position).replace("p","\u00a7");
                if (mListener != null) {
                    mListener.returnData(color,colorMCPE);
                }
                dismiss();
            }
        };
        colorAdapter.setOnItemClickListener(onItemClickListener);
    }

    private String getColorMCPE(int position) {

        String result = null;
        switch (position) {
            case 0:
                result = "p0";
                break;

            case 1:
                result = "p1";
                break;

            case 2:
                result = "p2";
                break;

            case 3:
                result = "p3";
                break;

            case 4:
                result = "p4";
                break;

            case 5:
                result = "p5";
                break;

            case 6:
                result = "p6";
                break;

            case 7:
                result = "p7";
                break;

            case 8:
                result = "p8";
                break;

            case 9:
                result = "p9";
                break;

            case 10:
                result = "pa";
                break;

            case 11:
                result = "pb";
                break;

            case 12:
                result = "pc";
                break;

            case 13:
                result = "pd";
                break;

            case 14:
                result = "pe";
                break;

            case 15:
                result = "pf";
                break;

        }
        return result;
    }

    private void loadList() {

        // values() returns constants in declaration order, so each list index equals the
        // constant's ordinal.
        for (ColorSelect color : ColorSelect.values()) {
            {
                colorList.add(getColor(color));
            }
        }
    }

    /**
     * Each enum constant maps to the string resource with the same name.
     */
    private String getColor(ColorSelect value) {
        String result = null;
        switch (value) {

            case p0:
                result = context.getResources().getString(R.string.p0);
                break;

            case p1:
                result = context.getResources().getString(R.string.p1);
                break;

            case p2:
                result = context.getResources().getString(R.string.p2);
                break;

            case p3:
                result = context.getResources().getString(R.string.p3);
                break;

            case p4:
                result = context.getResources().getString(R.string.p4);
                break;

            case p5:
                result = context.getResources().getString(R.string.p5);
                break;

            case p6:
                result = context.getResources().getString(R.string.p6);
                break;

            case p7:
                result = context.getResources().getString(R.string.p7);
                break;

            case p8:
                result = context.getResources().getString(R.string.p8);
                break;

            case p9:
                result = context.getResources().getString(R.string.p9);
                break;

            case pa:
                result = context.getResources().getString(R.string.pa);
                break;

            case pb:
                result = context.getResources().getString(R.string.pb);
                break;

            case pc:
                result = context.getResources().getString(R.string.pc);
                break;

            case pd:
                result = context.getResources().getString(R.string.pd);
                break;

            case pe:
                result = context.getResources().getString(R.string.pe);
                break;

            case pf:
                result = context.getResources().getString(R.string.pf);
                break;
        }
        return result;
    }

    /**
     * Must be called before a tap to receive the result; mListener is checked for null when a tap
     * arrives.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        /**
         * value is the parsed ARGB color int; string is the Minecraft formatting code for the same
         * position.
         */
        void returnData(int value, String string);
    }

    /**
     * Declaration order fixes both the grid order and the code that getColorMCPE returns for each
     * position.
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
        pf;
    }
}
