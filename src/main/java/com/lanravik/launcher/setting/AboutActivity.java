/*
 * Shows an about screen with the layout and title ids given to TitledActivity. Tapping the email
 * line copies a resource string to the clipboard and shows a toast, and the feedback line hands
 * off to KeyboardUtils.sendFeedback. The three link buttons share this activity's onClick, which
 * picks a fixed URI by comparing view identity and opens it with ACTION_VIEW.
 */
package com.lanravik.launcher.setting;

import com.lanravik.core.utils.KeyboardUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.TitledActivity;

public class AboutActivity extends TitledActivity {
    public TextView emailView;
    public TextView feedbackView;
    public View youtubeButton;
    public View twitterButton;
    public View redditButton;

    @Override
    public int getTitleId() {
        return 2131951643;
    }

    @Override
    public int getLayoutId() {
        return 2131558428;
    }

    /**
     * Copies the string resource as plain text labelled for the clipboard; the context is used
     * only to get the clipboard service.
     */
    public void copyEmail(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("author's email", App.getApp().getText(2131951922));
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        emailView = (TextView) findViewById(R.id.email_view);
        feedbackView = (TextView) findViewById(R.id.feedback_view);
        // Looks up the same view as emailView again and gives it a listener that copies the text
        // and then shows a long toast.
        findViewById(R.id.email_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyEmail(AboutActivity.this);
                Toast.makeText(AboutActivity.this, 2131951835, Toast.LENGTH_LONG).show();
            }
        });
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.sendFeedback(v.getContext());
            }
        });
        youtubeButton = findViewById(R.id.youtube_button);
        twitterButton = findViewById(R.id.twitter_button);
        redditButton = findViewById(R.id.reddit_button);
        // All three buttons use the activity as their listener, so onClick below tells them apart
        // by reference.
        youtubeButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        redditButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Uri uri = null;
        if (v == youtubeButton) {
            uri = Uri.parse("https://video.example/@sample-channel");
        } else if (v == twitterButton) {
            uri = Uri.parse("https://social.example/sample_app");
        } else if (v == redditButton) {
            uri = Uri.parse("https://forum.example/r/sampleapp/");
        }
        // A click from any other view matches no button and launches nothing.
        if (uri == null) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires emailView to be bound by the time super.onCreate returns, or this line fails on
        // a null view.
        emailView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
