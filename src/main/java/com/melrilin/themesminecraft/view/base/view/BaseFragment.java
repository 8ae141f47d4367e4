package com.melrilin.themesminecraft.view.base.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the subclass layout and binds its views before onPrepareFragment, so prepare code may
 * use bound fields at once.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        ButterKnife.bind(this, view);
        onPrepareFragment(view);
        return view;
    }

    protected void onPrepareFragment(View view) {
        //default nothing;
    }
}
