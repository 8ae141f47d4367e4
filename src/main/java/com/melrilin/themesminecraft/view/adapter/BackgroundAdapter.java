/*
 * Feeds background view models to holders that all share one presenter; callers append items with
 * addAll, and the default entry is added during binding rather than at construction.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.BackgroundPresenter;
import com.melrilin.themesminecraft.view.viewmodel.BackgroundViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Recycler adapter for backgrounds. The first bind of position 0 puts a free built-in default
 * entry at the head of the list; the count includes that entry from the start.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundViewHolder> {
    private final List<BackgroundViewModel> backgroundList;
    private final BackgroundPresenter backgroundPresenter;
    private boolean isAdded = false;

    public BackgroundAdapter(BackgroundPresenter backgroundPresenter) {
        this.backgroundPresenter = backgroundPresenter;
        this.backgroundList = new ArrayList<>();
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_background, parent, false);
        return new BackgroundViewHolder(itemView, backgroundPresenter);
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        BackgroundViewModel backgroundViewModel;
        // Position 0 is a virtual slot until the default is inserted; after that every position
        // indexes the list directly. Example: after addAll of 3 items the count is 4, and binding
        // position 0 inserts the default, so the list then holds 4 and position 3 is the last
        // added item.
        if (position == 0 && !isAdded){
            backgroundViewModel = new BackgroundViewModel();
            backgroundViewModel.setKey("#default");
            backgroundViewModel.setPrice("0");
            backgroundList.add(0, backgroundViewModel);
            isAdded = true;
        }
        else{
            backgroundViewModel = backgroundList.get(position);
        }
        holder.render(backgroundViewModel);

    }

    @Override
    public int getItemCount() {
        // Counts the not-yet-inserted default as one row, so an adapter with no added items still
        // reports 1 item.
        return this.backgroundList.size() + (isAdded ? 0 : 1);
    }

    public void addAll(Collection<BackgroundViewModel> backgroundList){
        this.backgroundList.addAll(backgroundList);
    }
}
