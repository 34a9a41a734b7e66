// Stand-in for the ad SDK's age screen (not rebuilt): birth year and month wheels that start on
// placeholders, a warning, and a confirm that stores the age once both are chosen.
package com.adControler.view.widget.wheeelview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.facebook.internal.ck;
import com.facebook.internal.plugin.R;

import java.util.Calendar;

import unnamed.ChildMessageListener;

public class ChildMessageActivity extends Activity {
    public static final String PREFS = "child_message";

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private TextView warningView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[101];
        years[0] = ck.X;
        for (int i = 1; i < years.length; i++) {
            years[i] = "" + (thisYear + 1 - i);
        }
        String[] months = new String[13];
        months[0] = ck.Y;
        for (int i = 1; i < months.length; i++) {
            months[i] = "" + i;
        }
        warningView = new TextView(this);
        warningView.setText("Please choose your birth year and month");
        warningView.setVisibility(View.GONE);
        TextView confirm = new TextView(this);
        confirm.setText("Confirm");
        confirm.setBackgroundResource(R.drawable.selector_confirm_bg);
        confirm.setTextColor(Color.parseColor("#cbcbcb"));
        ChildMessageListener listener = new ChildMessageListener(this, confirm);
        NumberPicker.OnScrollListener wheelListener = (wheel, state) -> {
            if (state == NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) listener.aj();
            if (state == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) listener.b(wheel.getValue());
        };
        yearWheel = wheel(years, wheelListener);
        monthWheel = wheel(months, wheelListener);
        confirm.setOnClickListener(v -> {
            if (ck.X.equals(getFirstWheelValue(this)) || ck.Y.equals(getSecondWheelValue(this))) {
                warningView.setVisibility(View.VISIBLE);
                return;
            }
            getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                    .putString("year", getFirstWheelValue(this))
                    .putString("month", getSecondWheelValue(this))
                    .apply();
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(yearWheel);
        root.addView(monthWheel);
        root.addView(warningView);
        root.addView(confirm);
        setContentView(root);
    }

    private NumberPicker wheel(String[] values, NumberPicker.OnScrollListener listener) {
        NumberPicker wheel = new NumberPicker(this);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setOnScrollListener(listener);
        return wheel;
    }

    public static View getWarningView(ChildMessageActivity a) {
        return a.warningView;
    }

    public static String getFirstWheelValue(ChildMessageActivity a) {
        return a.yearWheel.getDisplayedValues()[a.yearWheel.getValue()];
    }

    public static String getSecondWheelValue(ChildMessageActivity a) {
        return a.monthWheel.getDisplayedValues()[a.monthWheel.getValue()];
    }
}
