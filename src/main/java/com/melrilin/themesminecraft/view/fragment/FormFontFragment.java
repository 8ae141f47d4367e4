/*
 * Shows a single-column list of fonts, highlights the one the user taps, previews it in the target
 * fragment, and on back either offers to sell it or saves and closes. onPrepareFragment injects
 * the presenter, reads the font name passed in the arguments, and wires the adapter to the list.
 * showFont fills the adapter and picks the starting row, setFont moves the highlight and records
 * the font, and setBack decides between the buy dialog and leaving. lastPosition, scrollPosition,
 * font and price carry the selection between setFont, the scroll listener and setBack. The target
 * fragment must implement both UpdatePreview and UpdateView.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.adapter.FontAdapter;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.dialog.FontBuyDialog;
import com.melrilin.themesminecraft.view.inter.UpdatePreview;
import com.melrilin.themesminecraft.view.inter.UpdateView;
import com.melrilin.themesminecraft.view.presenter.FontPresenter;
import com.melrilin.themesminecraft.view.viewmodel.FontViewModel;
import com.melrilin.themesminecraft.view.widget.AdMob;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import java.util.List;

import javax.inject.Inject;

public class FormFontFragment extends BaseFragment implements FontPresenter.View {

    /**
     * Filled in by initializeDagger; initializePresenter and initializeAdapter both use it, so
     * injection has to run before them.
     */
    @Inject
    FontPresenter presenter;

    private FontAdapter adapter;
    private LinearLayoutManager mManager;

    @BindView(R.id.rv_font)
    RecyclerView fontList;

    @BindView(R.id.btn_back)
    ButtonPlus btnBack;

    AdMob interstitial;

    SharedPreferencesControl preferencesControl;

    FontViewModel font;

    /**
     * Used as the Bundle key for the preselected font name; the string is the key, not a font
     * name.
     */
    String FONT_SELECTED = "default";

    /**
     * Adapter position of the highlighted row. showFont seeds it from strFont, and setFont moves
     * it only after asking the adapter to redraw the old row.
     */
    int lastPosition = 0;
    /**
     * Row the scroll listener re-highlights; set only when setFont managed to style the row.
     */
    int scrollPosition = 0;

    /**
     * Parsed price of the last font given to setFont with a non-null price; setBack treats 0 as
     * free.
     */
    int price = 0;

    /**
     * Font name from the arguments, or "default" when they could not be read.
     */
    String strFont;

    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);

        // Order matters: the presenter must be injected before it is given the view or the
        // adapter, and the adapter must exist before the list is wired to it.
        initializeDagger();
        initializePresenter();
        initializeAdapter();
        initializeRecyclerView();
        initializeSharedPreferences();

        presenter.initialize();

        interstitial = new AdMob();
        interstitial.launchInterstitial(getContext());
        interstitial.loadInterstitial();
    }

    private String getFontSelectedName(){
        Bundle bundle = this.getArguments();

        // Throws when the fragment has no arguments; initializePresenter catches that.
        return bundle.getString(FONT_SELECTED);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.content_form_font;
    }

    private void initializeDagger() {
        ((ThemesApplication) getActivity().getApplication()).getMainComponent().inject(this);
    }

    private void initializeSharedPreferences(){
        preferencesControl = new SharedPreferencesControl(getContext());
    }

    private void initializePresenter() {
        presenter.setView(this);

        try {
            // With no argument Bundle the call throws, and the fallback to "default" makes
            // showFont start at row 0.
            strFont = getFontSelectedName();
        }
        catch (Exception ex){
            strFont = "default";
        }

    }

    private void initializeAdapter() {
        adapter = new FontAdapter(presenter);
    }

    @OnClick(R.id.btn_back)
    void onBackClick() {
        presenter.onBackClicked(font);
    }

    private void initializeRecyclerView() {
        // A grid with one span behaves as a plain vertical list.
        mManager = new GridLayoutManager(getActivity(), 1);

        fontList.setLayoutManager(mManager);
        fontList.setAdapter(adapter);

        // Keeps no detached holders of view type 0 for reuse, so the colours setFont paints
        // directly onto a row are not handed to another row through the pool.
        fontList.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFont(List<FontViewModel> fontViewModelList) {
        adapter.addAll(fontViewModelList);
        adapter.notifyDataSetChanged();

        // Any name containing "default" or "null", such as "#default", maps to row 0 without a
        // search.
        if (strFont.contains("default") || strFont.contains("null"))
            lastPosition = 0;
        else
            lastPosition = getItemPosition(strFont, fontViewModelList);

    }

    /**
     * Substring match and the first hit wins: "Pixel" against ["Arial", "Pixel Bold", "Pixel"]
     * returns 1, not 2. No match also returns 0, the same as the first row.
     */
    public int getItemPosition(String name, List<FontViewModel> fontViewModels) {
        for (int i = 0; i < fontViewModels.size(); i++){
            if (fontViewModels.get(i).getName().contains(name)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void setFont(FontViewModel font, int position) {
        ((UpdatePreview) getTargetFragment()).renderFont(font);
        this.font = font;

        try {
            // Gives null for a row that is not laid out. The exception that follows skips to the
            // catch, leaving scrollPosition and the listener unchanged.
            RecyclerView.ViewHolder vh = fontList.findViewHolderForAdapterPosition(position);
            LinearLayout linearLayout = vh.itemView.findViewById(R.id.ll_select);
            TextView tvFont = vh.itemView.findViewById(R.id.tv_font_preview);
            linearLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvFont.setTextColor(Color.WHITE);

            scrollPosition = position;

            // Re-highlight the selected item when it scrolls back into view, in place of the
            // listener an earlier selection added
            fontList.clearOnScrollListeners();
            fontList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    try{
                        // Both values equal position after a successful setFont. They differ only
                        // when a later call failed before scrollPosition was set.
                        if (scrollPosition == lastPosition) {

                            RecyclerView.ViewHolder vh = fontList.findViewHolderForAdapterPosition(scrollPosition);
                            LinearLayout linearLayout = vh.itemView.findViewById(R.id.ll_select);
                            TextView tvFont = vh.itemView.findViewById(R.id.tv_font_preview);
                            linearLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                            tvFont.setTextColor(Color.WHITE);
                        }
                    }catch(Exception ex){
                    }

                }
            });

            // Rebinds the previously selected row through the adapter before lastPosition moves to
            // the new row.
            adapter.notifyItemChanged(lastPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when the highlight failed, so the next call redraws this row as the old one.
        lastPosition = position;

        // The price must be a decimal integer string, for example "3" gives 3. A null price leaves
        // the field as it was.
        if (font.getPrice() != null)
            this.price = Integer.parseInt(font.getPrice());
    }

    @Override
    public void setBack(FontViewModel font) {
        // font is null when back is pressed before any font was picked; the screen then saves and
        // closes with no dialog and no analytics event.
        if (font != null) {

            int temaBuy;
            temaBuy = preferencesControl.SharedReadInt("resources", font.getName());
            int fullVersion;
            fullVersion = preferencesControl.SharedReadInt("fullversion", "fullversion");

            // The dialog opens only when all of these hold. Example: price 2, stored "resources"
            // flag 0, "fullversion" 0 and name "Pixel" opens it; the same font with the flag at 1
            // is saved instead.
            if (price != 0 && temaBuy != 1 && fullVersion != 1 && (!"#default".equals(font.getName()) && !"default".equals(font.getName()))) {
                FontBuyDialog fontBuyDialog = new FontBuyDialog(getActivity(), font);
                fontBuyDialog.show();
            } else {
                // The event name is "Fuente_" plus the font name, for example "Fuente_Pixel".
                FirebaseAnalytics.getInstance(getContext()).logEvent("Fuente_" + font.getName(), null);
                UpdateView updateView = (UpdateView) getTargetFragment();
                // The target saves and refreshes its menu before this fragment is popped off the
                // back stack.
                updateView.saveMainUpdate();
                updateView.menuUpdate();
                getFragmentManager().popBackStack();
            }
        }else {
            UpdateView updateView = (UpdateView) getTargetFragment();
            updateView.saveMainUpdate();
            updateView.menuUpdate();
            getFragmentManager().popBackStack();
        }
    }

}
