/*
 * Inflates the first duplicate-search screen, which holds a loading image, a progress label and a
 * banner ad. A caller drives the label by passing a ValueAnimator to updateProgressText, which
 * shows the current animated value followed by MB. onCreateView assigns progressText, so it must
 * run before any such update.
 */
package app.duplicates.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdShower;
import app.ads.BannerAdLoader;

import androidx.fragment.app.Fragment;

import c.d.b.c.f0.k;

import com.antihak.protection.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.brasalio.forandroidsss.duplicatesearch.DuplicateSearch1Activity;

public class DuplicateProgressFragment extends Fragment implements AdShower {

    public ImageView loadingImage;

    public TextView progressText;
    public ShimmerFrameLayout progressContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duplicate_search1, container, false);

        loadingImage = view.findViewById(R.id.img_loading);
        progressText = view.findViewById(R.id.txt_progress);
        progressContainer = view.findViewById(R.id.txt_progress_container);

        k.rotate(loadingImage, 2160, 3000, true);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar is optional in the layout. When it is present, the result of getActivity()
        // is cast to DuplicateSearch1Activity, so any other type throws ClassCastException.
        if (toolbar != null) {
            ((DuplicateSearch1Activity)getActivity()).setSupportActionBar(toolbar);
            ((DuplicateSearch1Activity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((DuplicateSearch1Activity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((DuplicateSearch1Activity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The banner is loaded into this fragment's freshly inflated view through showAdIn, not
        // into the activity's own layout.
        showAdIn(getActivity(), view);

        return view;
    }

    public void updateProgressText(ValueAnimator valueAnimator) {
        // The value is printed with toString. An ofInt animator at value 250 shows 250MB, while an
        // ofFloat one shows 250.0MB. Calling this before onCreateView throws NullPointerException,
        // because progressText is still null.
        progressText.setText(valueAnimator.getAnimatedValue().toString() + "MB");
    }

    @Override
    public void showAd(Activity activity) {
        // Loads a banner for the activity without a target view. onCreateView itself only uses
        // showAdIn.
        BannerAdLoader.loadBanner(this, activity);
    }

    @Override
    public void showAdIn(Activity activity, View view) {
        BannerAdLoader.loadBannerInView(this, activity, view);
    }

}
