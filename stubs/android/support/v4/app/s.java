package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's FragmentTransaction; it hands on to the platform's.
 */
public class s {
    private final FragmentTransaction transaction;

    public s(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment in the container in place of what is there. */
    public s a(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** Adds a fragment without a container, such as a dialog, by tag. */
    public s a(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    public s a(String backStackName) {
        transaction.addToBackStack(backStackName);
        return this;
    }

    /**
     * Custom animations. The app gives view animations (R.anim), which platform transactions
     * cannot play (they take animators), so they are not handed on.
     */
    public s a(int enter, int exit) {
        return this;
    }

    public s a(Fragment fragment) {
        transaction.attach(fragment);
        return this;
    }

    public s b(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    public s d(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** Commits; the transaction runs later on the main thread. */
    public int a() {
        return transaction.commit();
    }

    /** Commits, allowing the activity's state to be lost; runs later on the main thread. */
    public int b() {
        return transaction.commitAllowingStateLoss();
    }
}
