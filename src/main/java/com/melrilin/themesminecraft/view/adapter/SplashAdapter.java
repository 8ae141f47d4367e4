/*
 * Feeds a RecyclerView with splash rows held as plain Strings. It inflates cardview_splash and
 * hands each string, along with the shared SplashPresenter, to a SplashViewHolder. Callers grow
 * and shrink the list, and none of these methods notify the RecyclerView.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.SplashPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SplashAdapter extends RecyclerView.Adapter<SplashViewHolder> {

    private final SplashPresenter presenter;
    private final List<String> splashList;
    private boolean isAdded = false;

    public SplashAdapter(SplashPresenter presenter) {
        this.presenter = presenter;
        this.splashList = new ArrayList<>();
    }

    @Override
    public SplashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_splash, parent, false);
        return new SplashViewHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(SplashViewHolder holder, int position) {
        holder.render(splashList.get(position));
    }

    @Override
    public int getItemCount() {
        return splashList.size();
    }

    public void addAll(Collection<String> splashes) {
        splashList.addAll(splashes);
    }

    public void add(String splash) {
        splashList.add(splash);
    }

    /**
     * An index of 1 or more, with more than one row, is removed directly. Index 0, a one-item list
     * or a negative index goes through the catch, which drops any exception; for example,
     * remove(0) on an empty list does nothing.
     */
    public void remove(int position) {
        if (position > 0 && getItemCount() > 1) {
            splashList.remove(position);
        } else {
            try {
                splashList.remove(position);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in the adapter.
     */
    public List<String> getData() {
        return splashList;
    }
}
