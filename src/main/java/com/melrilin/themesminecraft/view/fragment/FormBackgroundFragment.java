/*
 * Shows background choices in a two-column grid, marks the tapped one with a border, sends it to
 * the target fragment's preview, and on back either opens a purchase dialog or closes. The
 * selection is kept in background, price, lastPosition and scrollPosition by setBackgroundImage,
 * and setBack reads that state. The target fragment is cast to both UpdatePreview and UpdateView,
 * so it must implement both.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.adapter.BackgroundAdapter;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.dialog.BackgroundBuyDialog;
import com.melrilin.themesminecraft.view.inter.UpdatePreview;
import com.melrilin.themesminecraft.view.inter.UpdateView;
import com.melrilin.themesminecraft.view.presenter.BackgroundPresenter;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;
import com.melrilin.themesminecraft.view.widget.AdMob;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import java.util.List;

import javax.inject.Inject;

public class FormBackgroundFragment extends BaseFragment implements BackgroundPresenter.View{

    SharedPreferencesControl preferencesControl;

    private FirebaseAnalytics firebaseAnalytics;

    @Inject
    BackgroundPresenter presenter;

    RecyclerView backgroundList;
    ButtonPlus btnBack;

    private LinearLayoutManager mManager;
    private BackgroundAdapter adapter;

    BackgroundViewModel background;

    AdMob interstitial;
    /**
     * price holds the parsed price of the latest selection that had one and stays 0 until then;
     * lastPosition is the previously selected adapter position, and scrollPosition is the last one
     * whose border was drawn.
     */
    int price, lastPosition = 0, scrollPosition = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.content_form_backgrounds;
    }

    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);
        // Injection comes first because the presenter and adapter steps use the injected
        // presenter; the adapter must exist before the list attaches it, and presenter.initialize
        // runs last so its callbacks find the view set.
        initializeDagger();
        initializePresenter();
        initializeAdapter();
        initializeRecyclerView();
        initializeSharedPreferences();
        initializeFirebase();
        presenter.initialize();

        interstitial = new AdMob();
        interstitial.launchInterstitial(getContext());
        interstitial.loadInterstitial();
    }

    private void initializeDagger() {
        ((ThemesApplication) getActivity().getApplication()).getMainComponent().inject(this);
    }

    void onBackClick(){
        presenter.onBackClicked(background);
    }

    private void initializeSharedPreferences(){
        preferencesControl = new SharedPreferencesControl(getContext());
    }

    private void initializePresenter(){
        presenter.setView(this);
    }

    private void initializeFirebase(){
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    private void initializeAdapter(){
        adapter = new BackgroundAdapter(presenter);
    }

    private void initializeRecyclerView(){
        mManager = new GridLayoutManager(getActivity(),2);
        backgroundList.setLayoutManager(mManager);
        backgroundList.setAdapter(adapter);
        // A pool size of 0 for view type 0 drops those holders instead of reusing them, so a
        // border set directly on an item view cannot reappear at another position through the
        // pool.
        backgroundList.getRecycledViewPool().setMaxRecycledViews(0,0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showBackground(List<BackgroundViewModel> backgroundViewModels) {
        adapter.addAll(backgroundViewModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBackground(BackgroundViewModel backgroundViewModel) {

    }

    /**
     * The preview is updated before anything else. A non-null price must be a decimal integer, and
     * parseInt runs outside the try below. A null price leaves the earlier price in place.
     */
    @Override
    public void setBackgroundImage(BackgroundViewModel backgroundViewModel, int position) {
        ((UpdatePreview)getTargetFragment()).renderBackground(backgroundViewModel);
        this.background = backgroundViewModel;
        if(backgroundViewModel.getPrice() != null){
            price = Integer.parseInt(backgroundViewModel.getPrice());
        }

        try {
            // findViewHolderForAdapterPosition returns null for an item not laid out, so this
            // throws; the catch prints it and the border, scrollPosition and listener steps are
            // skipped.
            View view = backgroundList.findViewHolderForAdapterPosition(position).itemView;
            LinearLayout ll = view.findViewById(R.id.ll_select);
            ll.setBackground(getContext().getResources().getDrawable(R.drawable.select_border_background));
            scrollPosition = position;
            // Re-applies the selection border once the selected item is scrolled back into view,
            // in place of the listener an earlier selection added
            backgroundList.clearOnScrollListeners();
            backgroundList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // Both match once a selection finishes, since lastPosition is set to the
                        // same position below. Example: select 3, so both are 3 and a scroll
                        // redraws 3; then select 5 off screen, so scrollPosition stays 3,
                        // lastPosition becomes 5, and the kept listener draws nothing.
                        if (scrollPosition == lastPosition){
                            View v = backgroundList.findViewHolderForAdapterPosition(scrollPosition).itemView;
                            LinearLayout l = v.findViewById(R.id.ll_select);
                            l.setBackground(getContext().getResources().getDrawable(R.drawable.select_border_background));
                        }
                    } catch (Exception e) {}
                }
            });
            // Rebinds the previous selection through the adapter, using lastPosition before it is
            // overwritten below.
            adapter.notifyItemChanged(lastPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        lastPosition = position;
    }

    @Override
    public void setBack(BackgroundViewModel background) {
        if(background != null) {
            // A stored 1 under the item's key, or under fullversion, counts as owned; any other
            // value does not.
            int resources = preferencesControl.SharedReadInt("resources", background.getKey());
            int isFullVersion = preferencesControl.SharedReadInt("fullversion", "fullversion");
            // Example: price 50, both flags 0 and key "#abc" opens the dialog; price 0, either
            // flag 1, or key "#default" applies and closes. price comes from setBackgroundImage,
            // not from this argument.
            if (price != 0 && resources != 1 && isFullVersion != 1 && !"#default".equals(background.getKey())) {
                BackgroundBuyDialog backgroundBuyDialog = new BackgroundBuyDialog(getActivity(), background);
                backgroundBuyDialog.show();
            } else {
                firebaseAnalytics
                        .logEvent("Fondo_"+background.getKey(), null);
                UpdateView updateView = (UpdateView)getTargetFragment();
                updateView.saveMainUpdate();
                updateView.menuUpdate();
                getFragmentManager().popBackStack();
            }
        }else {
            // With nothing selected the fragment closes the same way, with no purchase check or
            // analytics event.
            UpdateView updateView = (UpdateView)getTargetFragment();
            updateView.saveMainUpdate();
            updateView.menuUpdate();
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void hideLoading() {

    }
}
