package b.m.d;

/** Stand-in for the obfuscated name of AndroidX BackStackRecord: a transaction of one manager. */
public class a_2 extends k0 {

    public a_2(c0 fragmentManager) {
        super(fragmentManager.manager.beginTransaction());
    }
}
