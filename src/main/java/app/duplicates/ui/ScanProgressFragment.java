/*
 * Inflates the scanning screen, which holds a loading image, a percentage label, a status label
 * and a banner ad. A caller passes a ValueAnimator to updateProgressText, which shows the current
 * animated value followed by a percent sign. All view fields are assigned in onCreateView, so that
 * method must run before any update touches them. The toolbar setup needs the host to be a
 * DuplicateSearch1Activity whenever the layout contains a toolbar.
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

public class ScanProgressFragment extends Fragment implements AdShower {

    public ImageView loadingImage;

    public TextView progressText;
    public TextView statusText;
    public int progress = 0;
    public ShimmerFrameLayout centerContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duplicate_search3, container, false);

        loadingImage = view.findViewById(R.id.img_loading);
        progressText = view.findViewById(R.id.txt_progress);
        statusText = view.findViewById(R.id.txt_status);
        centerContainer = view.findViewById(R.id.img_center_container);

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

        // The banner is loaded into this fragment's own inflated view, through showAdIn below,
        // rather than into the activity layout.
        showAdIn(getActivity(), view);

        return view;
    }

    public void updateProgressText(ValueAnimator valueAnimator) {
        // An ofInt animator at value 42 shows 42%, and an ofFloat one shows 42.0%. Nothing clamps
        // the value, so a range past 100 prints past 100%. It throws NullPointerException if
        // called before onCreateView.
        progressText.setText(valueAnimator.getAnimatedValue().toString() + "%");
    }

    @Override
    public void showAd(Activity activity) {
        // Loads a banner for the activity with no target view. onCreateView uses only the
        // view-based variant.
        BannerAdLoader.loadBanner(this, activity);
    }

    @Override
    public void showAdIn(Activity activity, View view) {
        BannerAdLoader.loadBannerInView(this, activity, view);
    }

}
