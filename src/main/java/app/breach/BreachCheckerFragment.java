/*
 * Shows the breach records held by the hosting EmailChecker3Activity in an expandable list, and
 * moves on to the install screen when the continue button is pressed. onCreateView wires the
 * button and builds a BreachAdapter over the activity's own list. Expanding a row therefore flips
 * the expanded flag on the shared BreachRecord objects. Each bound row with an icon URL starts a
 * BreachIconLoader, and the loader's tag on the ImageView lets a late download see whether its row
 * has since been rebound. The host activity must be an EmailChecker3Activity, or the cast in
 * onCreateView fails.
 */
package app.breach;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.c.f0.k;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.emailchecker.EmailChecker3Activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class BreachCheckerFragment extends Fragment {

    public Button continueButton;
    public RecyclerView breachesList;
    public BreachAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_checker1, container, false);

        continueButton = view.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(v -> {

            // Slide in the install screen
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.setCustomAnimations(R.anim.from_right, R.anim.to_left, R.anim.from_left, R.anim.to_right);
            transaction.replace(R.id.fragment_container, new InstallFragment());
            // commitAllowingStateLoss lets a click commit even after the activity has saved its
            // state, at the cost of the change not being restored. executePendingTransactions then
            // runs the swap at once instead of on a later main-loop pass.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();

        });

        // The adapter gets the activity's list reference, so expanded flags toggled here stay on
        // the records while the activity lives.
        adapter = new BreachAdapter(getContext(), ((EmailChecker3Activity) getActivity()).breaches);

        breachesList = view.findViewById(R.id.breaches_list);
        breachesList.setLayoutManager(new LinearLayoutManager(getContext()));
        breachesList.setAdapter(adapter);

        return view;

    }

    /**
     * The rows are indexed straight into the given list by adapter position, so any change to its
     * size or order needs a matching notify call.
     */
    public static class BreachAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public List<BreachRecord> breaches;

        public BreachAdapter(Context context, List<BreachRecord> breaches) {

            this.inflater = LayoutInflater.from(context);
            this.breaches = breaches;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.recycler_breach_row, parent, false);
            return new BreachViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            BreachViewHolder breachHolder = (BreachViewHolder) holder;

            BreachRecord breach = breaches.get(position);

            breachHolder.titleView.setText(breach.title);
            breachHolder.dateView.setText(breach.date);

            // The single-argument Html.fromHtml is deprecated from API 24 (N), so the flags
            // overload is used there. Compact mode separates block elements with single line
            // breaks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                breachHolder.descriptionView.setText(Html.fromHtml(breach.description, Html.FROM_HTML_MODE_COMPACT));

            } else {

                breachHolder.descriptionView.setText(Html.fromHtml(breach.description));

            }

            // Visibility is set on every bind, because a reused holder may still show the previous
            // record's state.
            if (breach.expanded) {

                breachHolder.descriptionContainer.setVisibility(View.VISIBLE);

            } else {

                breachHolder.descriptionContainer.setVisibility(View.GONE);

            }

            // The lambda captures this bind's record and position. notifyItemRangeChanged then
            // rebinds that one row, so its description visibility follows the flipped flag.
            breachHolder.itemView.setOnClickListener(v -> {

                breach.expanded = !breach.expanded;

                // Turn the arrow to match the new state
                if (breach.expanded) {

                    k.rotate(breachHolder.arrowIcon, 0, 200, false);

                } else {

                    k.rotate(breachHolder.arrowIcon, 180, 200, false);

                }

                // Redraw this row
                notifyItemRangeChanged(position, 1);

            });

            // A reused row drops the icon, tint and pending download of the breach it showed
            // before. Without a URL, the layout's image is tinted white instead.
            breachHolder.breachIcon.setImageResource(android.R.drawable.ic_dialog_alert);
            breachHolder.breachIcon.clearColorFilter();
            breachHolder.breachIcon.setTag(null);
            if (breach.iconUrl != null) {

                // Each bind starts its own loader, so the download runs off the UI thread. The
                // tag names the row's current loader.
                BreachIconLoader loader = new BreachIconLoader(breachHolder.breachIcon);
                breachHolder.breachIcon.setTag(loader);
                // On API 11 and later, execute uses AsyncTask's serial executor, so icon downloads
                // run one at a time in the order the rows were bound.
                loader.execute(new String[]{breach.iconUrl});

            } else {

                // SRC_ATOP tints only the image's non-transparent pixels white.
                breachHolder.breachIcon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));

            }

        }

        @Override
        public int getItemCount() {

            return breaches.size();

        }

        /**
         * Looks up the row's views once per inflated row, so binds can skip findViewById.
         */
        public class BreachViewHolder extends RecyclerView.ViewHolder {

            public View itemView;
            public TextView titleView;
            public TextView dateView;
            public TextView descriptionView;
            public LinearLayout descriptionContainer;
            public ImageView arrowIcon;
            public ImageView breachIcon;

            public BreachViewHolder(View itemView) {

                super(itemView);

                this.itemView = itemView;
                titleView = itemView.findViewById(R.id.txt_breach_title);
                dateView = itemView.findViewById(R.id.txt_breach_date);
                descriptionView = itemView.findViewById(R.id.txt_breach_description);
                descriptionContainer = itemView.findViewById(R.id.description_container);
                arrowIcon = itemView.findViewById(R.id.img_arrow);
                breachIcon = itemView.findViewById(R.id.img_breach_icon);

            }

        }

    }

    /**
     * Downloads the first URL passed to execute and shows the decoded bitmap, unless the row has
     * been bound again meanwhile. On failure the current image stays as it is.
     */
    public static class BreachIconLoader extends AsyncTask {

        public ImageView imageView;

        public BreachIconLoader(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public Object doInBackground(Object[] strings) {

            Bitmap icon;

            // execute receives a String[] that becomes the params array itself, so the cast holds
            // and only element 0 is read. A malformed URL throws MalformedURLException, an
            // IOException, and ends up as no icon.
            try (InputStream inputStream = new URL(((String[]) strings)[0]).openStream()) {

                // decodeStream returns null when the bytes are not a decodable image, which is
                // handled like a failed download.
                icon = BitmapFactory.decodeStream(inputStream);

            } catch (IOException e) {

                // No icon when the download or closing the stream fails
                icon = null;

            }

            return icon;

        }

        @Override
        public void onPostExecute(Object o) {

            Bitmap icon = (Bitmap) o;

            // The identity check drops the bitmap if the row was rebound since this task started,
            // including a rebind to a record without a URL, which leaves the tag null.
            if (icon != null && imageView.getTag() == this) {

                imageView.setImageBitmap(icon);

            }

        }

    }

}
