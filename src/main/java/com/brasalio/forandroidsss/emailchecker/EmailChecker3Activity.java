package com.brasalio.forandroidsss.emailchecker;

import android.os.Bundle;

import b.m.d.c0;
import b.m.d.k0;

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
        breaches = (ArrayList<BreachRecord>) getIntent().getSerializableExtra("breaches");
        setContentView(R.layout.activity_email_checker3);
        setupToolbar();

        c0 fragmentManager = k();
        k0 transaction = new b.m.d.a_2(fragmentManager);
        transaction.a(R.id.fragment_container, new BreachCheckerFragment());
        transaction.b();
        fragmentManager.h();
    }
}
