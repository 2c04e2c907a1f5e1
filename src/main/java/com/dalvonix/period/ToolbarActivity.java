package com.dalvonix.period;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

/**
 * Sets the layout given by provideContentViewId(), whose toolbar serves as the action bar.
 */
public abstract class ToolbarActivity extends BaseActivity {

    protected abstract int provideContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        // The layout must contain a Toolbar with id toolbar. Setting the content view first lets
        // it be found.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }
}
