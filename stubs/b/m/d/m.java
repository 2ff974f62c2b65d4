package b.m.d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Stand-in for the obfuscated name of AndroidX Fragment: hands each short member on to the real one. */
public class m extends Fragment {

    /** The arguments, as set by e(Bundle) or restored with the fragment. */
    public Bundle q;

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onResume. */
    public void E() {
    }

    @Override
    public void onResume() {
        super.onResume();
        E();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        q = getArguments();
    }

    public Context j() {
        return getContext();
    }

    public p f() {
        return (p) getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void e(Bundle args) {
        setArguments(args);
        q = args;
    }

    public boolean y() {
        return isAdded();
    }
}
