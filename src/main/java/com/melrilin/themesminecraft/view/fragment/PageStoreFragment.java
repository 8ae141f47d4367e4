/*
 * Shows online theme packs in a one-column list and decides, when one is picked, whether to offer
 * a purchase or open it. onPrepareFragment injects two presenters, builds a StoreAdapter over
 * both, registers this fragment as the view of each and then initializes them.
 * showOnlineThemeOnlines passes results to the adapter and redraws. The background callbacks and
 * the other open methods have empty bodies.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.adapter.StoreAdapter;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.dialog.StoreDialog;
import com.melrilin.themesminecraft.view.dialog.ThemeOnlineBuyDialog;
import com.melrilin.themesminecraft.view.presenter.BackgroundByIdPresenter;
import com.melrilin.themesminecraft.view.presenter.ThemeOnlinePresenter;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;
import com.melrilin.themesminecraft.view.viewmodel.ThemeOnlineViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import java.util.List;

import javax.inject.Inject;

public class PageStoreFragment extends BaseFragment implements ThemeOnlinePresenter.View, BackgroundByIdPresenter.View {

    private StoreAdapter adapter;
    private LinearLayoutManager mManager;

    RecyclerView rvCreate;

    @Inject
    ThemeOnlinePresenter presenter;

    @Inject
    BackgroundByIdPresenter backgroundPresenter;

    SharedPreferencesControl preferencesControl;

    @Override
    protected int getLayoutResID() {
        return R.layout.content_store;
    }

    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);
        // Injection must come first because the adapter is built from both presenters; setView
        // runs before either initialize so that their callbacks find this view.
        initializeDagger();

        initializeAdapter();
        initializeRecyclerView();
        initializeShared();
        initializePresenter();
        presenter.initialize();
        backgroundPresenter.initialize();

    }

    private void initializeDagger() {
        ((ThemesApplication) getActivity().getApplication()).getMainComponent().inject(this);
    }

    private void initializeShared() {
        preferencesControl = new SharedPreferencesControl(getActivity());

    }

    private void initializePresenter() {
        presenter.setView(this);
        backgroundPresenter.setView(this);
    }

    private void initializeAdapter() {
        adapter = new StoreAdapter(presenter, backgroundPresenter);
    }

    private void initializeRecyclerView() {
        mManager = new GridLayoutManager(getActivity(), 1);
        rvCreate.setLayoutManager(mManager);
        rvCreate.setAdapter(null);
        rvCreate.setAdapter(adapter);
    }

    /**
     * Bound to ll_create; what follows is up to the presenter.
     */
    void onClickCreate() {
        presenter.onThemeOnlineCreateClicked();
    }


    @Override
    public void showOnlineThemeOnlines(List<ThemeOnlineViewModel> list) {
        // Each call hands the list to addAll; notifyDataSetChanged then redraws every row instead
        // of only the changed ones.
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void openThemeOnlineScreen(ThemeOnlineViewModel themeOnlineViewModel) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // The pack's name is the key of its purchase flag in the resources preferences, so packs
        // with equal names share one flag.
        String key = themeOnlineViewModel.getName();
        // parseInt throws NumberFormatException when the pack UUID is null, empty or not a plain
        // decimal integer.
        int uuid = Integer.parseInt(themeOnlineViewModel.getPackUuid());

        int resources = preferencesControl.SharedReadInt("resources",
                key);
        int premium = preferencesControl.SharedReadInt("fullversion","fullversion");

        // paid packs need a purchase unless bought already or full version
        if(uuid != 0
                && resources != 1
                && premium != 1){
            // Example: pack UUID 7 with resources 0 and fullversion 0 shows the buy dialog.
            new ThemeOnlineBuyDialog(getActivity(), themeOnlineViewModel).show();

        } else {
            // Reached for pack UUID 0, or when resources or fullversion reads 1; for example, UUID
            // 7 with resources 1 lands here.
            new StoreDialog(getActivity(), themeOnlineViewModel, ft).show();
        }
    }

    @Override
    public void openThemeOnlineScreen() {

    }

    @Override
    public void openThemeOnlineDialog(ThemeOnlineViewModel themeOnlineViewModel) {

    }

    @Override
    public void setBackgroundImage(BackgroundViewModel backgroundViewModel) {

    }

    @Override
    public void setBack(BackgroundViewModel backgroundViewModel) {

    }

    @Override
    public void showBackground(BackgroundViewModel backgroundViewModel) {

    }
}
