/*
 * Shows one swatch per colour string in the supplied list and reports swatch taps through a
 * listener that can be set at any time after construction.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrilin.themesminecraft.R;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private List<String> colorList;
    OnItemClickListener itemClickListener;
    private Context context;

    // Constructor

    public ColorAdapter(final Context context, List<String> colorList) {
        // The caller's list is kept as given, so the count and colours follow that list at each
        // bind.
        this.colorList = colorList;
        this.context = context;
    }

    private Context getContext(){
        return this.context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_color, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each string must be in a form Color.parseColor accepts, such as "#FF0000" for red;
        // anything else throws IllegalArgumentException during binding.
        viewHolder.ivColor.setBackgroundColor(Color.parseColor(colorList.get(position)));
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivColor;
        View itemView;

        //constructor
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivColor = itemView.findViewById(R.id.iv_color_picker);
            // Only the swatch image receives taps, not the rest of the card.
            this.ivColor.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored. The listener gets the holder's whole item
            // view rather than the tapped swatch, and the position at tap time.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.itemView, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(final OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
