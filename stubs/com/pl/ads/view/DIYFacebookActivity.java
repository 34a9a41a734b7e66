// Stand-in for the ad SDK's native ad screen (not rebuilt): a placeholder that waits a second
// before it shows its content, and slides a strip wider than the screen.
package com.pl.ads.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.internal.cy;

import unnamed.ActivityRunnable;
import unnamed.ActivityTouchListener;
import unnamed.CloseButtonListener;
import unnamed.ShowContentRunnable;
import unnamed.SlideAnimationListener;

public class DIYFacebookActivity extends Activity {
    private static cy callback;

    private boolean waiting = true;
    private FrameLayout container;
    private View scrollingView;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        scrollingView = new View(this);
        scrollingView.setBackgroundColor(Color.BLUE);
        container.addView(scrollingView, new FrameLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 2, 200));
        contentView = new TextView(this);
        contentView.setText("Ad");
        contentView.setTextColor(Color.WHITE);
        contentView.setVisibility(View.INVISIBLE);
        contentView.setOnTouchListener(new ActivityTouchListener(this));
        container.addView(contentView);
        Button close = new Button(this);
        close.setText("X");
        close.setOnClickListener(new CloseButtonListener(this));
        container.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        setContentView(container);
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new ShowContentRunnable(this), 1000);
        handler.postDelayed(new ActivityRunnable(this), 1500);
    }

    public static cy getCallback() {
        return callback;
    }

    public static void setCallback(cy cb) {
        callback = cb;
    }

    public static void setWaiting(DIYFacebookActivity a, boolean w) {
        a.waiting = w;
    }

    public static View getContentView(DIYFacebookActivity a) {
        return a.contentView;
    }

    public static View getScrollingView(DIYFacebookActivity a) {
        return a.scrollingView;
    }

    public static View getContainerView(DIYFacebookActivity a) {
        return a.container;
    }

    // A touch is swallowed while the screen is still waiting.
    public static boolean handleTouch(DIYFacebookActivity a) {
        return a.waiting;
    }

    // Slides the strip left by what it overflows the container; the listener slides it back.
    public static void handleDelayedRun(DIYFacebookActivity a) {
        TranslateAnimation slide = new TranslateAnimation(
                0, a.container.getWidth() - a.scrollingView.getMeasuredWidth(), 0, 0);
        slide.setDuration(1000);
        slide.setAnimationListener(new SlideAnimationListener(a));
        a.scrollingView.startAnimation(slide);
    }
}
