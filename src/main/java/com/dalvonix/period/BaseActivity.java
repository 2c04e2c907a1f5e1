/*
 * Base for the app's activities: it keeps the activity in mActivity and hands out the default
 * Realm.
 */
package com.dalvonix.period;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.realm.Realm;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate has run.
     */
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
