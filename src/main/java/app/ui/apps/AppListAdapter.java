/*
 * Shows a list of SelectableApp entries in a RecyclerView, each as a row with icon, name, date,
 * size and a checkbox. The caller hands in a list through setItems, and the adapter binds each row
 * from the entry at that position. Row taps go to the optional clickListener with the row's
 * position. The selection flags live on the entries themselves, so the checkboxes only show a
 * change after the rows are bound again.
 */
package app.ui.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.antihak.protection.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout inflated for every row; the constructor sets the default, and it can be replaced
     * before rows are created.
     */
    public int rowLayoutRes;
    public List<SelectableApp> items = new ArrayList<>();
    public OnAppClickListener clickListener;
    /**
     * When false, bound rows hide their whole size block instead of showing the number.
     */
    public boolean showSize = true;
    public LayoutInflater inflater;

    public AppListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.rowLayoutRes = R.layout.recycler_app_row;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(rowLayoutRes, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder row = (AppViewHolder) holder;
        SelectableApp item = this.items.get(position);

        row.iconView.setImageDrawable(item.icon);
        row.nameView.setText(item.app.name);
        row.dateView.setText(item.app.getInstallDate());
        row.checkBox.setChecked(item.selected);

        // One decimal in the default locale, so 12.34 shows as "12.3", or "12,3" where comma is
        // the decimal separator.
        if (showSize) {
            row.sizeView.setText(String.format(Locale.getDefault(), "%.1f", item.app.sizeMb));
        } else {
            row.sizeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setItems(List<SelectableApp> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Sums the sizes of every entry, selected or not: entries of 10.5 and 2.0 give 12.5, and an
     * empty list gives 0.0.
     */
    public Double getTotalSize() {
        double value = 0;
        for (SelectableApp item : items) {
            value += item.app.sizeMb;
        }

        return value;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public CheckBox checkBox;
        public LinearLayout dateContainer;
        public LinearLayout sizeContainer;

        public AppViewHolder(View row) {
            super(row);
            this.iconView = row.findViewById(R.id.img_app_icon);
            this.nameView = row.findViewById(R.id.txt_app_name);
            this.sizeView = row.findViewById(R.id.txt_app_size);
            this.dateView = row.findViewById(R.id.txt_app_date);
            this.checkBox = row.findViewById(R.id.chk_app);
            this.dateContainer = row.findViewById(R.id.txt_app_date_container);
            this.sizeContainer = row.findViewById(R.id.txt_app_size_container);
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed, and that value is passed on as is.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Sets the flag on every entry and redraws all rows so the checkboxes reflect it.
     */
    public void setAllSelected(boolean selected) {
        for (SelectableApp i : items) {
            i.selected = selected;
        }

        notifyDataSetChanged();
    }

    public interface OnAppClickListener {
        void onItemClick(View view, int position);
    }
}
