/*
 * Shows a web page inside a fragment. onCreateView inflates the layout, has ButterKnife fill
 * webView and coordinatorLayout, then loads INTERSTITIAL_URL into the WebView. The back button
 * wired by the binding calls onBack, which pops the fragment manager's back stack to leave the
 * screen. Arguments passed to newInstance are read back in onCreate.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

public class MoreAppsFragment extends Fragment {

    /**
     * Address that addWebView loads; because the cache is cleared first, it is fetched from the
     * network again each time the view is created.
     */
    public static final String INTERSTITIAL_URL ="https://apps.example/mcpub/androidj_ban.php?id=com.melrilin.themesminecraft";
    public static final String PACKAGE_NAME="com.melrilin.themesminecraft";

    WebView webView;

    CoordinatorLayout coordinatorLayout;

    Toolbar toolbar;

    SharedPreferencesControl preferencesControl;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    FirebaseAnalytics mFirebaseAnalytics;

    private int stateSound, stateFull, stateNoAds;
    private OnFragmentInteractionListener mListener;

    View rootView;

    public MoreAppsFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps both strings in the arguments Bundle rather than in fields, because Android rebuilds
     * fragments through the no-argument constructor and restores only their arguments.
     */
    public static MoreAppsFragment newInstance(String param1, String param2) {
        MoreAppsFragment fragment = new MoreAppsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more_apps, container, false);
        setHasOptionsMenu(true);
        // Binding must come before addWebView: webView stays null until ButterKnife sets it, and
        // the calls on it would then throw.
        injectView();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        configMetrics();
        addWebView();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    private void injectView() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Display metrics config - Metricas da exibição
     */
    private void configMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }


    /**
     * Runs on a btn_back click; popping the back stack returns to the state before the last
     * transaction added to it.
     */
    void onBack() {
        getFragmentManager().popBackStack();

    }

    private void addWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Passing true also removes on-disk cache files, so the page is never served from an
        // earlier download.
        webView.clearCache(true);
        webView.loadUrl(INTERSTITIAL_URL);
    }
}
