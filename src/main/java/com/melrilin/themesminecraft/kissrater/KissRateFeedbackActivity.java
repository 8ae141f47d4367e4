/*
 * Feedback screen whose send button builds a mail intent from a resource subject and the field's
 * text at click time, starts it, then finishes with RESULT_OK.
 */
package com.melrilin.themesminecraft.kissrater;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrilin.themesminecraft.R;

/**
 * Feedback form: "send" opens an e-mail with the typed text and returns RESULT_OK.
 */
public class KissRateFeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiss_rate_feedback);
        // Final so the anonymous click listener can read it.
        final EditText feedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.kissrate_feedback_subject));
                mail.putExtra(Intent.EXTRA_TEXT, feedback.getText().toString());
                try {
                    startActivity(mail);
                } catch (ActivityNotFoundException ignored) {
                    // No mail app: the form still closes.
                }
                // The result is OK even when no mail app opened.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
