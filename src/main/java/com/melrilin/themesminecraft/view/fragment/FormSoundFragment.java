/*
 * Shows the sound choices in a one-column list, marks the one picked and, when the user goes back,
 * either opens a buy dialog or hands the choice back to the target fragment. onPrepareFragment
 * injects the presenter, hands it this view, builds the adapter on it and then starts it; the
 * presenter fills the list through showSound and reports each pick through setSound. setSound
 * renders the pick in the target fragment's preview, recolors its row and records it in sound,
 * price and lastPosition, which setBack later reads. The target fragment must implement both
 * UpdatePreview and UpdateView, since both casts are made on it.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.view.adapter.SoundAdapter;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.dialog.SoundBuyDialog;
import com.melrilin.themesminecraft.view.inter.UpdatePreview;
import com.melrilin.themesminecraft.view.inter.UpdateView;
import com.melrilin.themesminecraft.view.presenter.SoundPresenter;
import com.melrilin.themesminecraft.view.viewmodel.SoundViewModel;
import com.melrilin.themesminecraft.view.widget.AdMob;
import com.melrilin.themesminecraft.view.widget.ButtonPlus;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

public class FormSoundFragment extends BaseFragment implements SoundPresenter.View {

    @Inject
    SoundPresenter presenter;
    @BindView(R.id.rv_sound)
    RecyclerView soundList;
    @BindView(R.id.btn_back)
    ButtonPlus btnBack;
    /**
     * Last sound passed to setSound; it stays null until the first pick, and a null value makes
     * setBack skip the price check.
     */
    SoundViewModel sound;
    private LinearLayoutManager mManager;
    private SoundAdapter adapter;
    SharedPreferencesControl preferencesControl;
    /**
     * Price of the last pick that had one, parsed from its string; 0 counts as free and lets
     * setBack close the form.
     */
    int price = 0;
    /**
     * Adapter position of the previous pick; it starts at 0, so the first pick also rebinds row 0.
     */
    int lastPosition = 0;
    /**
     * Position the scroll listener re-highlights; it equals lastPosition once setSound has
     * returned.
     */
    int scrollPosition = 0;
    AdMob interstitial;

    @Override
    protected int getLayoutResID() {
        return R.layout.content_form_sound;
    }

    /**
     * Order matters: the presenter field is empty until Dagger injects it, the adapter is built on
     * the presenter, the list needs the adapter, and presenter.initialize runs last so any list it
     * sends finds the adapter ready.
     */
    @Override
    protected void onPrepareFragment(View view) {
        super.onPrepareFragment(view);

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

    private void initializeDagger() {
        ((ThemesApplication) getActivity().getApplication())
                .getMainComponent()
                .inject(this);
    }

    private void initializeSharedPreferences() {
        preferencesControl = new SharedPreferencesControl(getContext());
    }

    private void initializePresenter() {
        presenter.setView(this);
    }

    private void initializeAdapter() {
        adapter = new SoundAdapter(presenter);
    }

    @OnClick(R.id.btn_back)
    void onBackClick() {
        presenter.onBackClicked(sound);
    }

    private void initializeRecyclerView() {
        mManager = new GridLayoutManager(getActivity(), 1);
        soundList.setLayoutManager(mManager);
        soundList.setAdapter(adapter);
        // With a pool size of 0 for view type 0, scrapped rows of that type are not kept in the
        // shared pool, so they are not handed back out still carrying the colors setSound painted
        // on them.
        soundList.getRecycledViewPool().setMaxRecycledViews(0,0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSound(List<SoundViewModel> sounds) {
        adapter.addAll(sounds);
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: picking row 3 and then row 5 paints row 5, rebinds row 3 through notifyItemChanged
     * so the adapter draws it again, and leaves lastPosition at 5. The row lookups run inside the
     * try, so a row with no laid-out holder is skipped, while sound, lastPosition and price are
     * still updated.
     */
    @Override
    public void setSound(SoundViewModel sound, int pos) {

        ((UpdatePreview) getTargetFragment()).renderSound(sound);
        this.sound = sound;
        try {
            RecyclerView.ViewHolder holder = soundList.findViewHolderForAdapterPosition(pos);
            LinearLayout selectLayout = holder.itemView.findViewById(R.id.ll_select);
            LinearLayout soundLayout = holder.itemView.findViewById(R.id.ll_sound);
            TextView soundText = holder.itemView.findViewById(R.id.tv_sound);
            TextView soundIconText = holder.itemView.findViewById(R.id.tv_sound_icon);
            selectLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            soundText.setTextColor(Color.WHITE);
            soundLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            soundIconText.setTextColor(Color.WHITE);
            scrollPosition = pos;
            // Re-highlights the selected item once it is visible again after scrolling, in place of
            // the listener an earlier selection added
            soundList.clearOnScrollListeners();
            soundList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // True once setSound has returned, since both then hold the latest pick; a
                        // holder missing for an off-screen row is caught and ignored.
                        if (scrollPosition == lastPosition) {
                            RecyclerView.ViewHolder holder = soundList.findViewHolderForAdapterPosition(scrollPosition);
                            LinearLayout selectLayout = holder.itemView.findViewById(R.id.ll_select);
                            LinearLayout soundLayout = holder.itemView.findViewById(R.id.ll_sound);
                            TextView soundText = holder.itemView.findViewById(R.id.tv_sound);
                            TextView soundIconText = holder.itemView.findViewById(R.id.tv_sound_icon);
                            selectLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                            soundText.setTextColor(Color.WHITE);
                            soundLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                            soundIconText.setTextColor(Color.WHITE);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            // lastPosition still holds the previous pick here, so this rebinds the old row, not
            // the new one.
            adapter.notifyItemChanged(lastPosition);
        } catch (Exception e) {
            e.printStackTrace();

        }
        lastPosition = pos;
        // A null price leaves price at its previous value; a non-numeric one throws, as this runs
        // outside the try.
        if(sound.getPrice() != null)
            price = Integer.parseInt(sound.getPrice());
    }

    /**
     * With a pick, the buy dialog opens only when price is non-zero, the sound's own flag under
     * "resources" and the "fullversion" flag are both not 1, and the name is neither "#default"
     * nor "default". Otherwise the pick is logged to Firebase Analytics as "Sonido_" plus its
     * name, the target saves and refreshes its menu, and this form is popped. With no pick, it
     * saves and closes without the check or the log.
     */
    @Override
    public void setBack(SoundViewModel sound) {
        if (sound != null) {
            int fileCode = preferencesControl.SharedReadInt("resources", sound.getName());
            int fullVersion = preferencesControl.SharedReadInt("fullversion", "fullversion");
            if (price != 0 && fileCode != 1 && fullVersion != 1 && !"#default".equals(sound.getName()) && !"default".equals(sound.getName())) {
                new SoundBuyDialog(getActivity(),sound).show();
            } else {
                FirebaseAnalytics.getInstance(getContext()).logEvent("Sonido_" + sound.getName(), null);
                UpdateView updateView = (UpdateView) getTargetFragment();
                updateView.saveMainUpdate();
                updateView.menuUpdate();
                getFragmentManager().popBackStack();
            }
        } else {
            UpdateView updateView = (UpdateView) getTargetFragment();
            updateView.saveMainUpdate();
            updateView.menuUpdate();
            getFragmentManager().popBackStack();
        }
    }
}
