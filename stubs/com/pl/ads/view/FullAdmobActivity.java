// Stand-in for the ad SDK's full-screen ad (not rebuilt): a placeholder with a countdown from 5,
// after which a close button shows.
package com.pl.ads.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Timer;

import unnamed.CountdownTask;

public class FullAdmobActivity extends Activity {
    private int countdown = 5;
    private TextView countdownText;
    private FrameLayout countdownLayout;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);
        countdownLayout = new FrameLayout(this);
        countdownText = new TextView(this);
        countdownText.setText("" + countdown);
        countdownText.setTextColor(Color.WHITE);
        countdownLayout.addView(countdownText);
        closeButton = new Button(this);
        closeButton.setText("X");
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(v -> finish());
        FrameLayout.LayoutParams corner = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END);
        root.addView(countdownLayout, corner);
        root.addView(closeButton, corner);
        setContentView(root);
        Timer timer = new Timer();
        timer.schedule(new CountdownTask(this, timer), 1000, 1000);
    }

    public static int getCountdown(FullAdmobActivity a) {
        return a.countdown;
    }

    public static void decreaseCountdown(FullAdmobActivity a) {
        a.countdown--;
    }

    public static TextView getCountdownTextView(FullAdmobActivity a) {
        return a.countdownText;
    }

    public static View getCountdownLayout(FullAdmobActivity a) {
        return a.countdownLayout;
    }

    public static View getCloseButton(FullAdmobActivity a) {
        return a.closeButton;
    }
}
