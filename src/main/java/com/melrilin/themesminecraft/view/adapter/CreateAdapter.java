/*
 * Lists theme view models as preview cards, each bound by a holder that shares the theme
 * presenter; the list starts empty and grows through addAll.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.ThemePresenter;
import com.melrilin.themesminecraft.view.viewmodel.ThemeViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreateAdapter extends RecyclerView.Adapter<CreateViewHolder> {
    private final List<ThemeViewModel> createList;
    private final ThemePresenter themePresenter;
    private boolean isAdded = false;

    public CreateAdapter(ThemePresenter themePresenter){
        this.themePresenter = themePresenter;
        this.createList = new ArrayList<>();
    }

    @Override
    public CreateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_create, parent, false);
        return new CreateViewHolder(itemView, themePresenter);
    }

    @Override
    public void onBindViewHolder(CreateViewHolder holder, int position) {
        // Position indexes the list directly; no entry is injected here.
        holder.render(createList.get(position));
    }

    @Override
    public int getItemCount() {
        return createList.size();
    }

    public void addAll(Collection<ThemeViewModel> themeViewModels){
        this.createList.addAll(themeViewModels);
    }

    /**
     * Removes by index and shifts later items down by one; an index outside 0..size-1 throws
     * IndexOutOfBoundsException. Neither this nor addAll notifies the RecyclerView of the change.
     */
    public void remove(int position){
        this.createList.remove(position);
    }
}
