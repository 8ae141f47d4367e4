package com.melrilin.themesminecraft.kissrater;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.melrilin.themesminecraft.R;

/**
 * Asks for a rating: "rate" opens the store page, "later" closes. Either answer stores the time
 * under the "KissRate" preference that PageCreateFragment.alreadyRatedToday reads.
 */
public class KissRateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiss_rate);
        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException ignored) {
                    // No browser or store: the answer still counts.
                }
                answer(RESULT_OK);
            }
        });
        findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(RESULT_CANCELED);
            }
        });
    }

    private void answer(int result) {
        getSharedPreferences("KissRate", MODE_PRIVATE).edit()
                .putLong("KissRate", System.currentTimeMillis()).apply();
        setResult(result);
        finish();
    }
}
