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

    /** Begins a transaction. */
    public s a() {
        return new s(manager.beginTransaction());
    }

    /** Runs the pending transactions now. */
    public boolean b() {
        return manager.executePendingTransactions();
    }
}
