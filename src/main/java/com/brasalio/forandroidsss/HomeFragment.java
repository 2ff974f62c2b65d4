/*
 * Builds the Home tab and wires its five buttons. Email checker, full protection and geolocation
 * ask BillingManager for the subscription status and pass the answer to a callback bound to this
 * fragment. Realtime protection and duplicate search open their screens directly.
 */
package com.brasalio.forandroidsss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.billing.BillingManager;
import app.ui.EmailCheckerCallback;
import app.ui.FullProtectionCallback;
import app.ui.LocationCallback;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.duplicatesearch.DuplicateSearch1Activity;
import com.brasalio.forandroidsss.realtimescanner.RealtimeScannerActivity;

/** The Home tab: the premium entries pass the subscription check first. */
public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView and null before it runs; it is read again each time the view is created.
     */
    public BillingManager navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // MainActivity's onCreate has initialized the BillingManager before any tab is created.
        navigator = BillingManager.instance;

        // Every click builds a new callback, so overlapping requests each answer their own object,
        // and every one of them holds this fragment.
        view.findViewById(R.id.btn_email_checker).setOnClickListener(v -> navigator.requestSubscriptionStatus(new EmailCheckerCallback(this)));
        view.findViewById(R.id.btn_full_protection).setOnClickListener(v -> navigator.requestSubscriptionStatus(new FullProtectionCallback(this)));
        view.findViewById(R.id.btn_geolocation).setOnClickListener(v -> navigator.requestSubscriptionStatus(new LocationCallback(this)));
        view.findViewById(R.id.btn_realtime_protection).setOnClickListener(v -> startActivity(new Intent(getContext(), RealtimeScannerActivity.class)));
        view.findViewById(R.id.btn_duplicate_search).setOnClickListener(v -> startActivity(new Intent(getContext(), DuplicateSearch1Activity.class)));

        return view;
    }
}
