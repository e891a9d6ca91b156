package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under the short name the app calls; it hands on to
 * the platform's android.app.Fragment.
 */
public class i extends Fragment {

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

    @Override
    public void onResume() {
        super.onResume();
        J();
    }

    @Override
    public void onPause() {
        super.onPause();
        K();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L();
    }

    /** Called when the fragment resumes. */
    public void J() {
    }

    /** Called when the fragment pauses. */
    public void K() {
    }

    /** Called when the fragment is destroyed. */
    public void L() {
    }
}
