/*
 * Base for the app's fragments: it hands out the default Realm and shows or hides a single
 * progress dialog.
 */
package com.dalvonix.period.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import io.realm.Realm;

public class BaseFragment extends Fragment {
    private ProgressDialog mLoadingDialog;

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public void showLoading() {
        // Created once on first use and reused on later calls; it needs the fragment to be
        // attached, since getActivity() supplies its context.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing if showLoading was never called or the dialog is already gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
