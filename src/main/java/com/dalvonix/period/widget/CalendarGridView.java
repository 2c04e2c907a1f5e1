package com.dalvonix.period.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The month grid: seven columns, one a weekday.
 */
public class CalendarGridView extends GridView {

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any column count given in the layout.
        setNumColumns(7);
    }
}
