/*
 * Shows a list of warning rows of three kinds: plain rows with icon, text and a button, native ad
 * rows, and a row offering the paid upgrade. getItemViewType maps each item to 1, 2 or 3, and
 * onCreateViewHolder inflates the matching layout. The view holder then looks up views and sets
 * click handling for that kind, and onBindViewHolder fills the row from the item. Every item must
 * be a WarningRow or one of its subclasses, because binding casts to it.
 */
package app.ui.apps;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingManager;

import com.antihak.protection.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class WarningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public OnWarningClickListener clickListener;
    public List<WarningItem> items;
    /**
     * Used to load icons, start the billing flow and finish the screen from the upgrade row.
     */
    public Activity activity;

    public WarningAdapter(Activity context, List<WarningItem> items) {
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        // Only 1 to 3 come from getItemViewType, so view is set in every case reached.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.recycler_warning_row, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.recycler_warning_ad_row, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.recycler_warning_pro_row, parent, false);
                break;
        }

        return new WarningViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WarningViewHolder row = (WarningViewHolder) holder;
        // A WarningItem that is not a WarningRow would fail here with ClassCastException.
        WarningRow item = (WarningRow) items.get(position);

        // The subclass checks come first because both subclasses are also WarningRow and carry no
        // icon, title or button text.
        if (item instanceof ProWarningRow) {
            // The pro row's click is set up by its view holder
        } else if (item instanceof AdWarningRow) {
            NativeAdView adView = (NativeAdView) row.rowView;
            NativeAd nativeAd = ((AdWarningRow) item).nativeAd;

            // Set the media view.
            adView.setMediaView((MediaView) adView.findViewById(R.id.img_warning_ad_img));
            adView.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
            // Media content is set only when present and not a video, so video content is never
            // handed to the media view.
            if (nativeAd.getMediaContent() != null && !nativeAd.getMediaContent().hasVideoContent()) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.txt_warning_ad_title));
            adView.setBodyView(adView.findViewById(R.id.txt_warning_ad_text));
            adView.setCallToActionView(adView.findViewById(R.id.btn_warning_button));
            adView.setIconView(adView.findViewById(R.id.img_warning_icon));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

            // Icon and call to action may be missing.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }

            if (nativeAd.getCallToAction() != null) {
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            // Called last, after the asset views are registered and filled, so the ad is attached
            // to a complete view.
            adView.setNativeAd(nativeAd);
        } else {
            // Loads the icon by resource id through AppCompatResources, which also handles vector
            // drawables on older Android versions.
            Drawable drawable = AppCompatResources.getDrawable(activity, item.iconRes);
            row.iconView.setImageDrawable(drawable);
            row.textView.setText(item.title);
            row.actionButton.setText(item.buttonText);
            // The button listener comes from the item and is separate from the row-level
            // clickListener.
            if (item.clickListener != null) {
                row.actionButton.setOnClickListener(item.clickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters only against the final else: anything not an ad or pro row is a plain row,
        // type 1.
        int itemType;

        WarningItem item = items.get(position);

        if (item instanceof AdWarningRow) {
            itemType = 2;
        } else if (item instanceof ProWarningRow) {
            itemType = 3;
        } else {
            itemType = 1;
        }

        return itemType;
    }

    public class WarningViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView textView;
        public Button actionButton;
        public View rowView;

        /**
         * Type 2 rows get no view fields here; their views are reached through rowView, which
         * onBindViewHolder casts to NativeAdView.
         */
        public WarningViewHolder(View row, int viewType) {
            super(row);
            this.rowView = row;
            // Rows forward clicks to clickListener; type 3 replaces this with its own below.
            row.setOnClickListener(this);
            switch (viewType) {
                case 1:
                    this.iconView = row.findViewById(R.id.img_warning_icon);
                    this.textView = row.findViewById(R.id.txt_warning_text);
                    this.actionButton = row.findViewById(R.id.btn_warning_button);
                    break;
                case 3: // global pro feature
                    // The click starts billing and closes this activity. initialize runs before
                    // instance is used.
                    row.setOnClickListener(v -> {
                        BillingManager.initialize(activity);
                        BillingManager.instance.launchActivity(activity);
                        activity.finish();
                    });
                    break;
            }
        }

        /**
         * Passes the position from getAdapterPosition, which is RecyclerView.NO_POSITION (-1)
         * while the row is being removed.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onRowClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnWarningClickListener {
        void onRowClick(View view, int position);
    }

    /**
     * Carries no data; its view type alone selects the upgrade layout and click action.
     */
    public static class ProWarningRow extends WarningRow {
        public ProWarningRow() {
            super(0, null, null, null);
        }
    }

    /**
     * Wraps a loaded NativeAd; the base fields stay empty because ad binding reads only nativeAd.
     */
    public static class AdWarningRow extends WarningRow {
        public NativeAd nativeAd;
        public AdWarningRow(NativeAd nativeAd) {
            super(0, null, null, null);
            this.nativeAd = nativeAd;
        }
    }

    /**
     * A plain warning: icon resource, title, button label and an optional button listener.
     */
    public static class WarningRow implements WarningItem {
        public int iconRes;
        public String title;
        public String buttonText;
        public View.OnClickListener clickListener;

        public WarningRow(int iconRes, String title, String buttonText, View.OnClickListener clickListener) {
            this.iconRes = iconRes;
            this.title = title;
            this.buttonText = buttonText;
            this.clickListener = clickListener;
        }

    }

    /**
     * Marker type for the item list; it declares nothing.
     */
    public interface WarningItem {

    }
}
