package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's DialogFragment under the short name the app calls; it hands
 * on to the platform's android.app.DialogFragment.
 */
public class h extends DialogFragment {

    /** The view-creating callback. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public Activity b() {
        return getActivity();
    }

    public Bundle g() {
        return getArguments();
    }

    public void m(Bundle args) {
        setArguments(args);
    }

    public n n() {
        return new n(getFragmentManager());
    }

    public Dialog Z() {
        return getDialog();
    }

    public void h(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void b(int style, int theme) {
        setStyle(style, theme);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
