package b.m.d;

import androidx.fragment.app.FragmentTransaction;

/** Stand-in for the obfuscated name of AndroidX FragmentTransaction. */
public abstract class k0 {

    public final FragmentTransaction transaction;

    protected k0(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace: puts the fragment into the container, in place of the one there. */
    public k0 a(int containerId, m fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** setCustomAnimations. */
    public k0 a(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /** commit. */
    public int b() {
        return transaction.commit();
    }

    /** commitAllowingStateLoss. */
    public int c() {
        return transaction.commitAllowingStateLoss();
    }
}
