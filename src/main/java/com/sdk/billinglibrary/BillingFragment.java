package com.sdk.billinglibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import b.m.d.m;

public class BillingFragment extends m {

    /**
     * Public no-argument constructor so the system can recreate the fragment; the layout name
     * survives in the arguments.
     */
    @Keep
    public BillingFragment() {}

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = j();

        // Retrieve the arguments passed to the fragment
        Bundle arguments = q;
        String layout = arguments.getString("layout");

        // An unknown layout name resolves to 0, and inflating id 0 throws.
        return inflater.inflate(context.getResources().getIdentifier(layout, "layout", context.getPackageName()), container, false);
    }
}
