/*
 * Base activity whose onCreate sets the subclass's layout and then runs setupToolbar, ButterKnife
 * binding and initView, in that order. Subclasses must supply getLayoutId and may override the two
 * empty hooks. ButterKnife-bound fields are still null inside setupToolbar, because binding
 * happens after it, but they are set by the time initView runs.
 */
package com.melrilin.themesminecraft.view.base.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before ButterKnife.bind, which looks up views in the content set here.
        setContentView(getLayoutId());
        setupToolbar();
        bindViews();
        initView();
    }

    public void setupToolbar() {
        //default nothing;
    }

    public void initView() {
        //default nothing;
    }


    private void bindViews() {
        ButterKnife.bind(this);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }
}
