/*
 * Walks MainActivity's secondary screens. Settings, Help and More apps are fragments shown in
 * fullscreen_content on the back stack. Rating and feedback are separate activities, which the
 * tests build themselves from the intents MainActivity starts, because Robolectric does not launch
 * them. Every outgoing action (share, privacy, video, store, mail) is checked as an intent popped
 * from the started-activity queue. A timestamp stored in the KissRate preferences decides whether
 * tapping Create first asks for a rating.
 */
package com.melrilin.themesminecraft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.webkit.WebView;
import android.widget.EditText;

import com.melrilin.themesminecraft.kissrater.KissRateActivity;
import com.melrilin.themesminecraft.kissrater.KissRateFeedbackActivity;
import com.melrilin.themesminecraft.view.activity.MainActivity;
import com.melrilin.themesminecraft.view.fragment.FormMainFragment;
import com.melrilin.themesminecraft.view.fragment.HelpFragment;
import com.melrilin.themesminecraft.view.fragment.MoreAppsFragment;
import com.melrilin.themesminecraft.view.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melrilin.themesminecraft.AppStart.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings with help, more apps, and the rating and feedback screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Settings is pushed on the back stack, so the count is 1. Share wraps an ACTION_SEND in a
     * chooser whose text ends with the store link. Help opens on top of Settings, its back returns
     * to Settings, and Settings' back empties the container and the back stack.
     */
    @Test
    public void settingsRowsAnswerAndHelpAndBackReturn() throws Exception {
        MainActivity main = AppStart.startMain();
        click(main.findViewById(R.id.tv_settings));
        Fragment settings = shown(main);
        assertTrue(settings instanceof SettingsFragment);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

        click(settings.getView().findViewById(R.id.ll_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        click(settings.getView().findViewById(R.id.ll_privacy));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(main.getString(R.string.privacy_policy_url), privacy.getDataString());
        click(settings.getView().findViewById(R.id.ll_sound_control));
        // The sound row starts nothing, and null also proves the share and privacy intents were
        // the only ones queued.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(settings.getView().findViewById(R.id.ll_help));
        Fragment help = shown(main);
        assertTrue(help instanceof HelpFragment);
        click(help.getView().findViewById(R.id.ll_video));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getDataString().startsWith("https://www.youtube.com/watch?v="));
        click(help.getView().findViewById(R.id.btn_back));
        assertTrue(shown(main) instanceof SettingsFragment);
        click(shown(main).getView().findViewById(R.id.btn_back));
        assertNull(shown(main));
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void moreAppsLoadsItsPageAndGoesBack() throws Exception {
        MainActivity main = AppStart.startMain();
        click(main.findViewById(R.id.btn_more_apps));
        Fragment moreApps = shown(main);
        assertTrue(moreApps instanceof MoreAppsFragment);
        WebView web = moreApps.getView().findViewById(R.id.webView);
        // The web view must have loaded exactly the URL the fragment exposes as a constant.
        assertEquals(MoreAppsFragment.INTERSTITIAL_URL, shadowOf(web).getLastLoadedUrl());
        click(moreApps.getView().findViewById(R.id.btn_back));
        assertNull(shown(main));
    }

    @Test
    public void ratingAndFeedbackScreensAnswer() throws Exception {
        MainActivity main = AppStart.startMain();
        layout(main);
        // A new user taps Create: the rating prompt comes first; "later" answers it.
        KissRateActivity rate = rating(main);
        click(rate.findViewById(R.id.btn_later));
        assertTrue(rate.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rate).getResultCode());

        // Six days later the prompt comes back; "rate" opens the store page and counts as today's answer.
        main.getSharedPreferences("KissRate", Context.MODE_PRIVATE).edit()
                .putLong("KissRate", System.currentTimeMillis() - 6 * DateUtils.DAY_IN_MILLIS).commit();
        rate = rating(main);
        click(rate.findViewById(R.id.btn_rate));
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(rate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        // With today's answer stored, Create starts no activity and shows the form directly.
        click(main.findViewById(R.id.ll_create));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shown(main) instanceof FormMainFragment);
        // popBackStack is asynchronous, and idling runs it so that shown() finds Settings after
        // the next tap.
        main.getSupportFragmentManager().popBackStack();
        AppStart.idle();

        click(main.findViewById(R.id.tv_settings));
        click(shown(main).getView().findViewById(R.id.ll_feedback));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(KissRateFeedbackActivity.class.getName(), opened.getComponent().getClassName());
        // setup() creates, starts and resumes the activity built from the captured intent, so it
        // sees the intent's extras.
        Activity feedback = Robolectric.buildActivity(KissRateFeedbackActivity.class, opened).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("More fonts, please");
        click(feedback.findViewById(R.id.btn_send));
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent has a bare "mailto:" URI and carries the typed text as EXTRA_TEXT.
        // Sending finishes the screen with RESULT_OK.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("More fonts, please", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
    }

    /** Taps Create and opens the rating screen it asks for. */
    private static KissRateActivity rating(MainActivity main) {
        click(main.findViewById(R.id.ll_create));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(KissRateActivity.class.getName(), intent.getComponent().getClassName());
        // Like the feedback screen, the rating activity is built from the intent Create started
        // rather than launched.
        return Robolectric.buildActivity(KissRateActivity.class, intent).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    private static void layout(MainActivity main) {
        AppStart.layout(main.getWindow());
        AppStart.idle();
    }
}
