package b.m.d;

import androidx.fragment.app.FragmentManager;

/** Stand-in for the obfuscated name of AndroidX FragmentManager. */
public class c0 {

    public final FragmentManager manager;

    public c0(FragmentManager manager) {
        this.manager = manager;
    }

    /** executePendingTransactions. */
    public boolean h() {
        return manager.executePendingTransactions();
    }
}
