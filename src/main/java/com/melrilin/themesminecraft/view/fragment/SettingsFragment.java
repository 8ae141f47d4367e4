/*
 * Drives the settings screen. View clicks either act directly (share chooser, privacy link,
 * feedback activity) or go to the injected SettingsPresenter, which answers through the
 * SettingsPresenter.View callbacks below. Those callbacks start purchases through the host
 * activity, open the coins dialog, push the help screen or pop the back stack. Setup in
 * onPrepareFragment must run in a fixed order. The view fields and purchase strings are filled by
 * SettingsFragment_ViewBinding, the same object that attaches the click listeners.
 */
package com.melrilin.themesminecraft.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.melrilin.themesminecraft.R;
import com.melrilin.themesminecraft.ThemesApplication;
import com.melrilin.themesminecraft.kissrater.KissRateFeedbackActivity;
import com.melrilin.themesminecraft.view.base.view.BaseFragment;
import com.melrilin.themesminecraft.view.dialog.CoinsDialog;
import com.melrilin.themesminecraft.view.inter.InApp;
import com.melrilin.themesminecraft.view.presenter.SettingsPresenter;
import com.melrilin.themesminecraft.view.widget.SharedPreferencesControl;
import com.melrilin.themesminecraft.view.widget.TextViewPlus;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment
    implements SettingsPresenter.View {

  /**
   * Null until initializeDagger runs; every presenter call depends on that injection having
   * happened first.
   */
  @Inject SettingsPresenter presenter;

  // Views are bound by SettingsFragment_ViewBinding
  LinearLayout ll_share;
  LinearLayout llFullversion;
  LinearLayout llMain;
  LinearLayout llPremium;
  LinearLayout llCoins;
  LinearLayout llFeedback;
  LinearLayout llSoundControl;
  LinearLayout llHelp;
  TextViewPlus tvVersion;
  LinearLayout ll_privacy;

  /**
   * Purchase type and product names, set from string resources by the binding; setFullversion and
   * setPremium pass nonConsumable together with fullversion or premium.
   */
  String consumable;
  String nonConsumable;
  String noAds;
  String fullversion;
  String premium;
  SharedPreferencesControl preferencesControl;

  /**
   * Order matters: injection fills presenter, so setView must follow it. presenter.initialize
   * comes last so that anything it triggers finds the view attached and preferencesControl
   * created, since showLoading, for one, dereferences preferencesControl.
   */
  @Override protected void onPrepareFragment(View fragmentView) {
    super.onPrepareFragment(fragmentView);
    initializeDagger();
    initializePresenter();
    initializeShared();
    presenter.initialize();

  }

  /**
   * Requires the hosting activity's Application to be ThemesApplication; otherwise the cast throws
   * ClassCastException.
   */
  private void initializeDagger() {
    ((ThemesApplication) getActivity().getApplication()).getMainComponent()
        .inject(this);
  }

  private void initializeShared() {
    preferencesControl = new SharedPreferencesControl(getContext());
  }

  private void initializePresenter() {

    presenter.setView(this);
  }

  void onClickPrivacy() {
    startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(getString(R.string.privacy_policy_url))));
  }

  void onFullversionClick() {

    presenter.onFullversionClicked();
  }

  void onPremiumClick() {
    presenter.onPremiumClicked();
  }

  void onCoinsClick() {
    presenter.onCoinsClicked();
  }

  void onFeedbackClick() {
    startActivityForResult(
        new Intent(getActivity(), KissRateFeedbackActivity.class), 999);
  }

  void onSoundClick() {
    presenter.onSoundClicked();
  }

  void onShareClick() {
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.shareUsing));
    // The shared text is the settingsShareText string, a space, then the store listing address
    // ending in this app's package name, so it always names the installed package.
    shareIntent.putExtra(Intent.EXTRA_TEXT,
        getResources().getString(R.string.settingsShareText)
            + " "
            + "https://play.google.com/store/apps/details?id="
            + getActivity().getPackageName());
    shareIntent.setType("text/plain");
    // Wrapping the intent in a chooser shows the app picker every time, titled with the shareUsing
    // string.
    startActivity(Intent.createChooser(shareIntent, getString(R.string.shareUsing)));
  }

  void onHelpClick() {
    presenter.onHelpClicked();
  }

  void onBackSetting() {
    presenter.onBackClicked();
  }

  @Override protected int getLayoutResID() {
    return R.layout.fragment_settings;
  }

  /**
   * Only labels the version: a fullversion flag of 1 wins, then a premium flag of 1, else Basic.
   * Example: fullversion 1 and premium 1 shows FullVersion; fullversion 0 and premium 1 shows
   * Premium; any other pair shows Basic.
   */
  @Override public void showLoading() {
    int fullv = preferencesControl.SharedReadInt("fullversion", "fullversion");
    int premv = preferencesControl.SharedReadInt("premium", "premium");
    if (fullv == 1){
      tvVersion.setText("FullVersion");
    }else if (premv == 1){
      tvVersion.setText("Premium");
    } else {
      tvVersion.setText("Basic");
    }

  }

  @Override public void hideLoading() {

  }

  /**
   * The host activity must implement InApp or this cast throws ClassCastException; the purchase
   * itself is carried out by the activity.
   */
  @Override public void setFullversion() {

    ((InApp) getActivity()).buyProduct(nonConsumable, fullversion);

  }

  @Override public void setPremium() {

    ((InApp) getActivity()).buyProduct(nonConsumable, premium);
  }

  @Override public void setCoins() {
    new CoinsDialog(getActivity()).show();
  }

  @Override public void setSound() {

  }

  /**
   * Replaces the fullscreen_content container with HelpFragment, sliding in from the right; adding
   * to the back stack lets the back key or setBack return to settings with the reverse animation.
   */
  @Override public void setHelp() {
    HelpFragment fragment = new HelpFragment();
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
        R.anim.enter_left, R.anim.exit_right);

    transaction.replace(R.id.fullscreen_content, fragment);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override public void setBack() {

    // Reverses the most recent back stack transaction; on an empty back stack nothing happens.
    getFragmentManager().popBackStack();
  }
}
