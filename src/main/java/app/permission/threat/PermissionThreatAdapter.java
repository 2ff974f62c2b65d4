/*
 * Binds PermissionThreat items to rows that show the app icon, the app name, the permission labels
 * and a check box. A click on the box passes the box and the row's adapter position to
 * onItemCheckedListener. The adapter never writes item.checked; each bind rebuilds the box from
 * the item, so a click that is not copied into the item is lost when the row is rebound.
 */
package app.permission.threat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.apps.AppPermission;
import core.features.app.permissions.PermissionThreat;

import com.antihak.protection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists apps with their non-normal permissions; each row's check box reports to
 * onItemCheckedListener.
 */
public class PermissionThreatAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Null until the owner sets it; clicks are ignored until then.
     */
    public OnItemCheckedListener onItemCheckedListener;
    /**
     * The list is held by reference, so changes the owner makes appear after a notify call.
     */
    public List<PermissionThreat> items;

    public interface OnItemCheckedListener {
        void onItemChecked(View checkBox, int position);
    }

    public PermissionThreatAdapter(Context context, List<PermissionThreat> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.recycler_permission_threat_row, parent, false);
        return new PermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PermissionViewHolder row = (PermissionViewHolder) holder;
        PermissionThreat item = items.get(position);
        // Labels are joined one per line, so an app with three permissions gets three lines of
        // text. An empty permission list gives an empty text.
        List<String> labels = new ArrayList<>();
        for (AppPermission permission : item.permissions) {
            labels.add(permission.label);
        }
        row.iconView.setImageDrawable(item.app.loadIcon(context));
        row.nameView.setText(item.app.name);
        row.permissionsView.setText(TextUtils.join("\n", labels));
        // The box is set on every bind, which clears whatever state the recycled row kept from the
        // item it showed before.
        row.checkBox.setChecked(item.checked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PermissionViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView permissionsView;
        public CheckBox checkBox;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_app_icon);
            nameView = itemView.findViewById(R.id.txt_app_name);
            permissionsView = itemView.findViewById(R.id.txt_permissions);
            checkBox = itemView.findViewById(R.id.chk_app);
            // The listener is read when the click happens, not when the row is created, so a
            // listener set after the rows exist still receives clicks.
            checkBox.setOnClickListener(v -> {
                if (onItemCheckedListener != null) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or its layout is pending, and the listener receives that value unchanged.
                    onItemCheckedListener.onItemChecked(v, getAdapterPosition());
                }
            });
        }
    }
}
