/*
 * Edits a theme's list of splash lines and mirrors every change into the target fragment's
 * preview. onPrepareFragment injects the presenter, hands it this view and the theme id from the
 * arguments, builds the adapter and list and then starts the presenter, whose callbacks fill,
 * extend, edit and trim the rows. After showTheme, splashArray is the adapter's own list, so
 * saveSplash, deleteTheme, crazy and normal change the rows and the preview's data together.
 * saveTheme has the target save and refresh its menu before this form is popped; the target must
 * implement both UpdatePreview and UpdateView.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.adapter.SplashAdapter;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.dialog.PremiumDialog;
import com.melrilin.themesminecraft.view.inter.UpdatePreview;
import com.melrilin.themesminecraft.view.inter.UpdateView;
import com.melrilin.themesminecraft.view.presenter.SplashPresenter;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;
import com.melrilin.themesminecraft.view.widget.AdMob;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

public class FormSplashFragment extends BaseFragment implements SplashPresenter.View {

    @Inject
    SplashPresenter presenter;
    @BindView(R.id.rv_splash)
    RecyclerView splashList;
    @BindView(R.id.rv_back_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.btn_add_splash)
    ButtonPlus btnAdd;
    /**
     * Used both as the argument key for the theme id and as the value that marks a new theme.
     */
    String THEME_UUID="THEME_CREATE";
    String uuid;
    AdMob interstitial;
    private LinearLayoutManager mManager;
    private SplashAdapter adapter;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    public List<String> splashArray;
    public String splashListKey;

    @Override
    protected int getLayoutResID() {
        return R.layout.content_form_slpash;
    }

    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);

        initializeDagger();
        initializePresenter();
        initializeAdapter();
        initializeRecyclerView();
        presenter.initialize();
        interstitial = new AdMob();
        interstitial.launchInterstitial(getContext());
        interstitial.loadInterstitial();
    }

    private void initializeDagger() {
        ((ThemesApplication) getActivity().getApplication())
                .getMainComponent()
                .inject(this);
    }

    /**
     * An id equal to THEME_UUID is not passed on; a missing argument gives null, which is not
     * equal to it and so is passed to the presenter.
     */
    private void initializePresenter() {
        presenter.setView(this);
        uuid=getThemeUuid();
        if(!THEME_UUID.equals(uuid))
            presenter.setThemeUuid(uuid);
    }

    private String getThemeUuid() {
        return getArguments().getString(THEME_UUID);
    }
    private List<String> getArraySplash() {
        return getArguments().getStringArrayList(splashListKey);
    }

    private void initializeAdapter() {
        splashArray=new ArrayList<String>();
        adapter = new SplashAdapter(presenter);
    }

    private void initializeRecyclerView() {
        mManager = new  GridLayoutManager(getActivity(), 1);
        splashList.setLayoutManager(mManager);
        splashList.setAdapter(adapter);
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        presenter.backClicked();
    }

    @OnClick(R.id.btn_add_splash)
    void onClickSplash() {
        presenter.buttonClicked();
    }

    @OnClick(R.id.btn_crazy)
    void onClickCrazy() {
        presenter.crazyText();
    }

    @OnClick(R.id.btn_back_normal)
    void onClickNormal() {
        presenter.normalText();
    }

    @Override
    public void showTheme(ThemeViewModel theme) {
        // The form's current lines come first; without them the saved theme's lines are shown.
        splashArray = getArraySplash() != null ? getArraySplash() : theme.getSplashNames();
        // When neither source has lines, one empty row is shown so there is still a row to type
        // in.
        if (splashArray==null){
            splashArray =new ArrayList<String>();
            splashArray.add("");
        }
        adapter.addAll(splashArray);
        // Later edits, added and deleted rows all go into the adapter's list, so row positions
        // and the lines sent to the preview stay the same.
        splashArray = adapter.getData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showButton() {
        // An empty string adds a blank row, which saveSplash replaces once its text is saved.
        adapter.add("");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void saveTheme() {
        UpdateView updateView = (UpdateView) getTargetFragment();
        updateView.saveMainUpdate();
        updateView.menuUpdate();
        getFragmentManager().popBackStack();
    }

    /**
     * The adapter's list is splashArray, so the preview receives the list without the removed row;
     * deleting position 1 of [a, b, c] renders [a, c].
     */
    @Override
    public void deleteTheme(int pos) {
        adapter.remove(pos);
        adapter.notifyItemRemoved(pos);
        ((UpdatePreview) getTargetFragment()).renderSplash(splashArray);
    }

    /**
     * A position inside the list replaces that line and refreshes the preview; a position at or
     * past the end appends the text without refreshing. Example: with 3 lines, pos 3 appends a
     * fourth, which the preview shows only after a later render.
     */
    @Override
    public void saveSplash(String splash,int pos) {
        if (splashArray.size()>pos) {
            splashArray.set(pos,splash);
            UpdatePreview updatePreview = (UpdatePreview) getTargetFragment();
            updatePreview.renderSplash(splashArray);
        } else
        splashArray.add(splash);
    }

    /**
     * Proceeds only when the "fullversion" or "premium" flag is 1; otherwise just the premium
     * dialog opens. When allowed, the list and add button are disabled, rlNormal is shown, and a
     * fixed line is appended and rendered.
     */
    @Override
    public void crazy() {
        SharedPreferencesControl preferencesControl = new SharedPreferencesControl(getContext());
        int fullversion = preferencesControl.SharedReadInt("fullversion","fullversion");
        int premium = preferencesControl.SharedReadInt("premium","premium");
        if(fullversion!=1&&premium!=1){
            new PremiumDialog(getActivity()).show();
        }else {
            splashList.setEnabled(false);
            btnAdd.setEnabled(false);
            rlNormal.setVisibility(View.VISIBLE);
            String crazyText="§kJewels";
            // Appended rather than replacing a line, so each press adds one more line.
            splashArray.add(crazyText);
            UpdatePreview updatePreview = (UpdatePreview) getTargetFragment();
            updatePreview.renderSplash(splashArray);
        }
    }

    /**
     * Undoes crazy's disabled list, disabled button and shown rlNormal, then appends a different
     * fixed line, leaving the earlier one in place; it makes none of crazy's flag checks.
     */
    @Override
    public void normal() {
        splashList.setEnabled(true);
        btnAdd.setEnabled(true);
        rlNormal.setVisibility(View.GONE);
        String normalText="§eJEWELS";
        splashArray.add(normalText);
        UpdatePreview updatePreview = (UpdatePreview) getTargetFragment();
        updatePreview.renderSplash(splashArray);
    }
}
