/*
 * Receives the breach list from the launching intent and hosts the fragment that shows it. The
 * list is stored in the public field before the fragment transaction, so it is already there when
 * the fragment looks for it.
 */
package com.brasalio.forandroidsss.emailchecker;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.ToolbarActivity;
import app.breach.BreachCheckerFragment;
import app.breach.BreachRecord;

import com.antihak.protection.R;

import java.util.ArrayList;

/**
 * Shows the breaches EmailChecker1Activity found in BreachCheckerFragment, which reads them from
 * the field breaches.
 */
public class EmailChecker3Activity extends ToolbarActivity {

    public ArrayList<BreachRecord> breaches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unchecked cast assumes the extra is an ArrayList of BreachRecord; without the extra
        // the field stays null.
        breaches = (ArrayList<BreachRecord>) getIntent().getSerializableExtra("breaches");
        setContentView(R.layout.activity_email_checker3);
        setupToolbar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, new BreachCheckerFragment());
        transaction.commit();
        // executePendingTransactions runs the commit at once, so the fragment is attached before
        // onCreate returns instead of on a later pass of the main looper.
        fragmentManager.executePendingTransactions();
    }
}
