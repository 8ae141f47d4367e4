/*
 * Shows one sound card, plays its preview and reports taps. render wires two listeners, picks the
 * new badge and writes a capitalised label. It then loads <filesDir>/sound/<name>.mp3 into a
 * MediaPlayer and sets the price tag from the model and from two integer flags read through
 * SharedPreferencesControl. The player is the holder's only owned resource. Both renderPreview and
 * the adapter's recycling go through releasePlayer, so at most one player per holder is alive.
 */
package com.melrilin.themesminecraft.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.view.presenter.SoundPresenter;
import com.melrilin.themesminecraft.view.viewmodel.SoundViewModel;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

import java.io.File;

@SuppressWarnings({"deprecation", "ResourceAsColor"})
public class SoundViewHolder extends RecyclerView.ViewHolder {

    TextView tvSoundPreview;

    ImageView ivCoin;
    TextViewPlus tvPrice;
    LinearLayout llPrice;
    LinearLayout llSelect;
    ImageView ivNew;
    LinearLayout llSoundPreview;
    // Null when no file was found or the player could not be prepared; the preview listener checks
    // for this.
    MediaPlayer mp;
    int colorPrimaryDark, colorSelectSound;

    Boolean isSelect = false;
    SharedPreferencesControl preferencesControl;

    private final SoundPresenter soundPresenter;
    SoundViewModel soundViewModel;

    public SoundViewHolder(View itemView, SoundPresenter soundPresenter) {
        super(itemView);
        this.soundPresenter = soundPresenter;
        // bind fills the view fields, llSoundPreview included, so it must run before render.
        ButterKnife.bind(this, itemView);

        preferencesControl = new SharedPreferencesControl(this.getContext());
    }

    public void render(SoundViewModel soundViewModel) {
        this.soundViewModel = soundViewModel;
        onItemClick(soundViewModel);

        // The resources entry is keyed by this sound's name, and the fullversion flag is read
        // alongside it. render treats 1 as unlocked and 0 as locked.
        int SoundOwned = preferencesControl.SharedReadInt("resources", soundViewModel.getName());
        int isFullVersion = preferencesControl.SharedReadInt("fullversion", "fullversion");

        // The #default entry and a null getNew both hide the badge.
        if (soundViewModel.getNew() != null && !"#default".equals(soundViewModel.getName())) {
            renderNew(soundViewModel);
        } else {
            ivNew.setVisibility(View.GONE);
        }

        if (soundViewModel.getName() != null) {
            renderName(soundViewModel);
        }

        renderPreview(soundViewModel);

        // With both flags at 0, renderPrice decides the tag; with either flag at 1, the tag is
        // hidden.
        if (isFullVersion == 0 && SoundOwned == 0) {
            renderPrice(soundViewModel);
        }

        if (isFullVersion == 1 || SoundOwned == 1) {
            llPrice.setVisibility(View.GONE);
        }
    }

    private void renderNew(SoundViewModel soundViewModel) {
        if (soundViewModel.getNew()) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }
    }

    private void renderName(SoundViewModel soundViewModel) {
        // Any name containing default shows Default. Otherwise only the first letter is
        // upper-cased, so creeper becomes Creeper. An empty name makes substring(0, 1) throw.
        if (soundViewModel.getName().contains("default")) {
            tvSoundPreview.setText("Default");
        } else {
            String cap = soundViewModel.getName().substring(0, 1).toUpperCase() + soundViewModel.getName().substring(1);
            tvSoundPreview.setText(cap);
        }
    }

    private void renderPreview(SoundViewModel soundViewModel) {
        // Looks for <filesDir>/sound/<name>.mp3. The previous item's player is released first, mp
        // is assigned only when that file exists, and MediaPlayer.create returns null if it cannot
        // prepare the file.
        releasePlayer();
        File soundFile = new File(getContext().getFilesDir() + "/sound/" + soundViewModel.getName() + ".mp3");
        if (soundFile.exists()) {
            Uri soundUri = Uri.fromFile(soundFile);
            mp = MediaPlayer.create(getContext(), soundUri);
        }
    }

    /** Lets go of the preview player, when there is one. */
    void releasePlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    private void renderPrice(SoundViewModel soundViewModel) {
        // Hiding first means a null price leaves the tag hidden rather than keeping what a
        // previous row showed. parseInt below needs integer text: "0" shows Free without the coin,
        // and "50" shows the coin with 50 in white.
        llPrice.setVisibility(View.GONE);
        if (soundViewModel.getPrice() != null) {
            if (Integer.parseInt(soundViewModel.getPrice()) == 0) {
                llPrice.setVisibility(View.VISIBLE);
                ivCoin.setVisibility(View.GONE);
                tvPrice.setText("Free");
                tvPrice.setTextColor(this.getContext().getResources().getColor(R.color.colorFree));
            } else {
                llPrice.setVisibility(View.VISIBLE);
                ivCoin.setVisibility(View.VISIBLE);
                tvPrice.setText(soundViewModel.getPrice());
                tvPrice.setTextColor(Color.WHITE);
            }
        }

        // A name containing default always ends with the tag hidden.
        if (soundViewModel.getName().contains("#default") || soundViewModel.getName().contains("default")) {
            llPrice.setVisibility(View.GONE);
        }
    }

    private void onItemClick(final SoundViewModel soundViewModel) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the card is tapped, so it can be
                // RecyclerView.NO_POSITION if the row was removed.
                soundPresenter.onSoundClicked(soundViewModel, getAdapterPosition());
            }
        });
        // This listener sits on an inner view, separate from the whole-card listener above. It
        // reads mp at tap time, so it plays whichever player the latest render loaded.
        llSoundPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mp != null) {
                    mp.start();
                }
            }
        });
    }

    private Context getContext() {
        return itemView.getContext();
    }
}
