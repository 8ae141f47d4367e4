package com.melrilin.themesminecraft.view.activity;

import android.content.Intent;
import android.widget.Toast;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.activity.presenter.LoadingPresenter;
import com.melrilin.themesminecraft.view.base.view.BaseActivity;

/**
 * Launcher screen: asks the presenter for the catalogue's fonts, sounds and backgrounds and opens
 * MainActivity once all three have been received or have failed.
 */
public class LoadingActivity extends BaseActivity {

    private boolean fonts, sounds, backgrounds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {
        LoadingPresenter presenter = new LoadingPresenter(this, getApplicationContext());
        presenter.requestFonts();
        presenter.requestSounds();
        presenter.requestBackgrounds();
    }

    public void didReceiveFonts() {
        fonts = true;
        openMain();
    }

    public void didReceiveSounds() {
        sounds = true;
        openMain();
    }

    public void didReceiveBackground() {
        backgrounds = true;
        openMain();
    }

    /** Says that part of the catalogue could not be fetched; the app still opens. */
    public void didFailLoading() {
        Toast.makeText(this, R.string.loading_failed, Toast.LENGTH_LONG).show();
    }

    private void openMain() {
        if (fonts && sounds && backgrounds) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
