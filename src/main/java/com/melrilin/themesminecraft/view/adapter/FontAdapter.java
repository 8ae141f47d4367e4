/*
 * Feeds a RecyclerView with font cards from its own list of FontViewModel items. It inflates
 * cardview_font for each new holder and hands the item at a position to that holder's render.
 * Every holder gets the same FontPresenter, so taps reach it.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.FontPresenter;
import com.melrilin.themesminecraft.view.viewmodel.FontViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {
    private final FontPresenter fontPresenter;
    private final List<FontViewModel> fontList;
    SparseBooleanArray mSelectedItems = new SparseBooleanArray();
    private boolean isAdded = false;

    public FontAdapter(FontPresenter fontPresenter) {
        this.fontPresenter = fontPresenter;
        this.fontList = new ArrayList<FontViewModel>();
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed so the layout params resolve, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_font, parent, false);
        return new FontViewHolder(view, fontPresenter);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        FontViewModel fontViewModel = fontList.get(position);
        holder.render(fontViewModel);
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    /**
     * Only appends. Nothing here notifies the RecyclerView, so the caller must call a notify
     * method before the new rows appear.
     */
    public void addAll(Collection<FontViewModel> fontViewModels) {
        fontList.addAll(fontViewModels);
    }
}
