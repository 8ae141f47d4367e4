/*
 * Lists the user's themes in a one-column grid and opens the theme form or dialogs for them.
 * onPrepareFragment injects ThemePresenter with Dagger, registers this fragment as its view,
 * builds a CreateAdapter around it and then asks the presenter to load. showThemes fills the
 * adapter and saves its item count in shared preferences under createCount/count. A tap on the
 * create row first checks a stored KissRate timestamp; outside its window, KissRateActivity starts
 * instead. openThemeScreen() combines the saved count with two premium flags to choose between
 * FormMainFragment and PremiumDialog.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.kissrater.KissRateActivity;
import com.melrilin.themesminecraft.view.adapter.CreateAdapter;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.dialog.PlayDialog;
import com.melrilin.themesminecraft.view.dialog.PremiumDialog;
import com.melrilin.themesminecraft.view.inter.UpdateAdapter;
import com.melrilin.themesminecraft.view.presenter.ThemePresenter;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class PageCreateFragment extends BaseFragment  implements ThemePresenter.View, UpdateAdapter {

    private CreateAdapter adapter;
    private LinearLayoutManager mManager;
    List<ThemeViewModel> themeList;

    RecyclerView rvCreate;

    LinearLayout llCreate;

    @Inject
    ThemePresenter presenter;

    SharedPreferencesControl preferencesControl;

    @Override
    protected int getLayoutResID() {
        return R.layout.content_create;
    }

    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);
        // Order matters: injection must set presenter before setView and the adapter use it, and
        // preferencesControl must exist before presenter.initialize, because showThemes writes
        // through it.
        initializeDagger();
        initializePresenter();
        initializeAdapter();
        initializeRecyclerView();
        initializeShared();
        presenter.initialize();
    }

    private void initializeDagger() {
            ((ThemesApplication) getActivity().getApplication()).getMainComponent().inject(this);
    }

    private void initializeShared() {
        preferencesControl = new SharedPreferencesControl(getContext());
    }

    private void initializePresenter() {
        presenter.setView(this);
    }

    private void initializeAdapter() {
        adapter = new CreateAdapter(presenter);
    }

    private void initializeRecyclerView() {
        mManager = new GridLayoutManager(getActivity(), 1);
        rvCreate.setLayoutManager(mManager);
        // Setting null first detaches any adapter from an earlier setup, which matters when
        // mainAdapter runs this method again.
        rvCreate.setAdapter(null);
        rvCreate.setAdapter(adapter);
    }

    /**
     * Bound to the ll_create row. Example: if the stored timestamp is two days old,
     * alreadyRatedToday returns true and the presenter handles the click; at six days old, or on
     * the very first tap, KissRateActivity opens instead.
     */
    void onClickCreate() {

        if (!alreadyRatedToday()) {
            showKissRate();
        }else {
            presenter.onThemeCreateClicked();
        }

    }

    @Override
    public void showThemes(List<ThemeViewModel> list) {
        adapter.addAll(list);
        this.themeList = list;
        // openThemeScreen() compares this saved count against 2; if the adapter holds 2 items
        // after addAll, a user without a premium flag gets PremiumDialog.
        preferencesControl.SharedWrite("createCount", "count", adapter.getItemCount());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openThemeScreen(ThemeViewModel themeViewModel) {
        Bundle bundle = new Bundle();
        FormMainFragment fragment = new FormMainFragment();
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // With a target fragment set, FormMainFragment can reach back to this one through
        // getTargetFragment; request code 0 is fixed.
        fragment.setTargetFragment(this, 0);
        bundle.putString(FormMainFragment.THEME_UUID, themeViewModel.getUuid());
        fragment.setArguments(bundle);
        // The last two animations play when the back stack is popped, so returning slides the
        // opposite way.
        ft.setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right);
        ft.replace(R.id.fullscreen_content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void openThemeDialog(ThemeViewModel themeViewModel) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        int export = preferencesControl.SharedReadInt("exports",
                "count");
        int full = preferencesControl.SharedReadInt("fullversion","fullversion");
        new PlayDialog(getActivity(), themeViewModel, ft).show();
    }

    @Override
    public void openThemeScreen() {

        int premium = preferencesControl.SharedReadInt("fullversion","fullversion");
        int premiumPlay = preferencesControl.SharedReadInt("premium","premium");
        int count = preferencesControl.SharedReadInt("createCount",
                "count");

        // Only a stored value of exactly 1 in either flag lifts the count limit; any other value
        // is treated as a free user.
        if(premium == 1 || premiumPlay == 1) {
            Bundle bundle = new Bundle();
            FormMainFragment fragment = new FormMainFragment();
            FragmentTransaction ft = getFragmentManager().beginTransaction();

            fragment.setTargetFragment(this, 0);
            // The marker string THEME_CREATE goes where openThemeScreen(ThemeViewModel) puts a
            // real theme UUID.
            bundle.putString(FormMainFragment.THEME_UUID, "THEME_CREATE");
            fragment.setArguments(bundle);
            ft.setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right);
            ft.replace(R.id.fullscreen_content, fragment);
            ft.addToBackStack(null);
            ft.commit();

        }
        // free users may create at most two themes
        else if(count >= 2) {
            new PremiumDialog(getActivity()).show();

        }

        else {

            // Same transaction as the premium branch, reached when count is below 2, for example 0
            // or 1.
            Bundle bundle = new Bundle();
            FormMainFragment fragment = new FormMainFragment();
            FragmentTransaction ft = getFragmentManager().beginTransaction();

            fragment.setTargetFragment(this, 0);
            bundle.putString(FormMainFragment.THEME_UUID, "THEME_CREATE");
            fragment.setArguments(bundle);
            ft.setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right);
            ft.replace(R.id.fullscreen_content, fragment);
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void showKissRate() {
        Intent intent = new Intent(getActivity(), KissRateActivity.class);
        startActivityForResult(intent, 999);
    }

    /**
     * Returns true only when a KissRate timestamp exists and is less than five days old. The first
     * call finds 0, stores the current time and returns false. Later calls measure from that
     * stored time, which this method never moves forward. Example: stored on day 0, a call on day
     * 3 gives about 259,200,000 ms, under the limit, so true; a call on day 6 gives false.
     */
    public boolean alreadyRatedToday() {
        long alreadyRated = getActivity().getSharedPreferences("KissRate", Context.MODE_PRIVATE).getLong("KissRate", 0);
        boolean alreadyRatedToday = false;
        if (alreadyRated == 0) {
            getActivity().getSharedPreferences("KissRate", Context.MODE_PRIVATE).edit().putLong("KissRate", System.currentTimeMillis()).apply();
            return alreadyRatedToday;
        }
        Date data = new Date(alreadyRated);
        // 432000000 ms = five days
        if (new Date().getTime() - data.getTime() < 432000000L)
            alreadyRatedToday = true;

        return alreadyRatedToday;


    }

    @Override
    public void mainAdapter() {
        // Posted to the UI thread because it rebuilds the adapter and the RecyclerView, which
        // Android lets only the main thread touch; the caller may be on another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                initializeDagger();
                initializePresenter();
                initializeAdapter();
                initializeRecyclerView();
                initializeShared();

                // Saves the rebuilt adapter's count before presenter.initialize reloads the list,
                // so the stored value no longer reflects the old adapter.
                preferencesControl.SharedWrite("createCount", "count", adapter.getItemCount());
                presenter.initialize();
            }
        });
    }
}
