/*
 * Keeps the list of online theme items for a RecyclerView and builds one StoreViewHolder per row.
 * Each holder gets both presenters, so its clicks and background requests go back to them. Binding
 * hands the item at the row's position to the holder's render.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.BackgroundByIdPresenter;
import com.melrilin.themesminecraft.view.presenter.ThemeOnlinePresenter;
import com.melrilin.themesminecraft.view.viewmodel.ThemeOnlineViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreViewHolder> {
    private final ThemeOnlinePresenter themeOnlinePresenter;
    private final BackgroundByIdPresenter backgroundPresenter;
    private final List<ThemeOnlineViewModel> storeList;
    private boolean isAdded = false;


    public StoreAdapter(ThemeOnlinePresenter themeOnlinePresenter,
                        BackgroundByIdPresenter backgroundPresenter) {
        this.themeOnlinePresenter = themeOnlinePresenter;
        this.backgroundPresenter = backgroundPresenter;
        storeList = new ArrayList<>();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_storage, parent, false);
        return new StoreViewHolder(view, themeOnlinePresenter, backgroundPresenter);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        holder.render(storeList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.storeList.size();
    }

    /**
     * Appends without calling any notify method, so the caller must notify the adapter before the
     * RecyclerView shows the new items.
     */
    public void addAll(Collection<ThemeOnlineViewModel> themeOnlines) {
        storeList.addAll(themeOnlines);
    }
}
