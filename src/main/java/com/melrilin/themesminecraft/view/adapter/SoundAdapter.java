/*
 * Feeds a RecyclerView with sound cards from its own list of SoundViewModel items. It inflates
 * cardview_sound for each holder and shares one SoundPresenter among them. Unlike the font list,
 * it also hooks holder recycling, so each holder's MediaPlayer is released when its row is
 * recycled.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.SoundPresenter;
import com.melrilin.themesminecraft.view.viewmodel.SoundViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SoundAdapter extends RecyclerView.Adapter<SoundViewHolder> {
    private final SoundPresenter soundPresenter;
    private final List<SoundViewModel> soundList;
    SparseBooleanArray mSelectedItems = new SparseBooleanArray();
    private boolean isAdded = false;

    public SoundAdapter(SoundPresenter soundPresenter) {
        this.soundPresenter = soundPresenter;
        this.soundList = new ArrayList<SoundViewModel>();
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_sound, parent, false);
        return new SoundViewHolder(view, soundPresenter);
    }

    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {
        // render also releases and reloads the player, so a rebound holder never keeps the
        // previous row's sound.
        SoundViewModel soundViewModel = soundList.get(position);
        holder.render(soundViewModel);
    }

    /**
     * A holder leaving the list releases its preview player.
     */
    @Override
    public void onViewRecycled(SoundViewHolder holder) {
        holder.releasePlayer();
    }

    @Override
    public int getItemCount() {
        return soundList.size();
    }

    /**
     * Only appends. The caller must notify the RecyclerView before the new rows are drawn.
     */
    public void addAll(Collection<SoundViewModel> soundViewModels) {
        soundList.addAll(soundViewModels);
    }
}
