/*
 * Shows the help screen, whose back button closes it and whose video entry opens a fixed web
 * address through the system. Clicks go to the presenter, which answers through setBack and
 * setVideo; onPrepareFragment injects the presenter and hands it this view before calling
 * initialize.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.presenter.HelpPresenter;

import javax.inject.Inject;

import butterknife.OnClick;

public class HelpFragment extends BaseFragment implements HelpPresenter.View {

    @Inject
    HelpPresenter presenter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_help;
    }

    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);
        initializeDagger();
        initializeDagger();
        initializePresenter();
        presenter.initialize();
    }

    private void initializeDagger() {
        ((ThemesApplication) getActivity().getApplication())
                .getMainComponent()
                .inject(this);
    }

    private void initializePresenter() {
        presenter.setView(this);
    }

    @OnClick(R.id.btn_back)
    void onBackSetting() {
        presenter.onBackClicked();
    }

    @OnClick(R.id.ll_video)
    void onPlayVideo() {
        presenter.onVideoClicked();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * Any failure, such as no installed app being able to open the address, is swallowed, so the
     * click then has no visible effect.
     */
    @Override
    public void setVideo() {
        try {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=n7MnZuzlw0w")));
        } catch (Exception e) {
        }
    }
}
