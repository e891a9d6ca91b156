package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager; it hands on to the platform's.
 */
public class n {
    private final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Begins a transaction. As in the support library its operations run in order, not reordered,
     * so that a detach and attach of the same fragment rebuild its view.
     */
    public s a() {
        return new s(manager.beginTransaction().setReorderingAllowed(false));
    }

    /** Runs the pending transactions now. */
    public boolean b() {
        return manager.executePendingTransactions();
    }
}
