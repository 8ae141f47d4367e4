/*
 * Sends clicks on the back button and the video entry to onBackSetting and onPlayVideo through
 * listeners that ignore rapid repeats, without storing either view in a fragment field. The
 * constructor throws if either view is missing from source. unbind may run once, detaching both
 * listeners; a second call throws IllegalStateException.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrilin.themesminecraft.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  private View btnBackView;

  private View llVideoView;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackSetting'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onPlayVideo'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideo();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Both listeners capture the fragment, so detaching them stops these views from holding on to
    // it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
  }
}
