/*
 * Displays one carousel page by inflating the layout resource whose name arrives in the "layout"
 * argument, resolved against the app's own package.
 */
package com.sdk.billinglibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

public class BillingFragment extends Fragment {

    /**
     * The framework re-creates fragments through this no-argument constructor, so the layout name
     * must travel in the arguments bundle, not a field.
     */
    @Keep
    public BillingFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();

        // Retrieve the arguments passed to the fragment
        Bundle arguments = getArguments();
        String layout = arguments.getString("layout");

        // A missing "layout" argument or unknown name gives identifier 0, and inflating id 0
        // throws a resources-not-found exception.
        return inflater.inflate(context.getResources().getIdentifier(layout, "layout", context.getPackageName()), container, false);
    }
}
