/*
 * Shows the installed app version under the toolbar. start() opens the screen from any Context,
 * and onCreate fills the label once the base classes have set the layout.
 */
package com.dalvonix.period;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvonix.period.util.AppUtils;

/**
 * The app's name and version.
 */
public class AboutActivity extends ToolbarActivity {
    @Bind(R.id.tv_version)
    TextView mTvVersion;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because ToolbarActivity's onCreate sets the content view
        // that the binder searches.
        ButterKnife.bind(this);
        // getVersionName returns an empty string when the package info cannot be read, so the
        // label then shows just "v".
        mTvVersion.setText("v" + AppUtils.getVersionName());
    }
}
