/*
 * Shows a dialog that lists permission names, one row each, in a RecyclerView. The dialog hands
 * its permissions list to PermissionAdapter. The adapter inflates a row layout for each item and
 * writes the string into the row's text view, so the rows show whatever that list holds.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.antihak.protection.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends LayoutDialog
{
	public PermissionAdapter adapter;
	public List<String> permissions = new ArrayList<>();


	public PermissionDialog(Context context, int layout, boolean maximize)
	{
		super(context, layout, maximize);

		// The adapter keeps the same list object as the permissions field, so strings added to
		// that field are the ones the rows display.
		adapter = new PermissionAdapter(getContext(), permissions, R.layout.dialog_request_permission_row);

		// The layout passed to the constructor must contain a RecyclerView with this id.
		RecyclerView permissionList = findViewById(R.id.dialog_permissions_list);
		permissionList.setLayoutManager(new LinearLayoutManager(getContext()));
		permissionList.setAdapter(adapter);
	}

	public static class PermissionAdapter extends RecyclerView.Adapter
	{
		public LayoutInflater inflater;
		public int layoutId;
		public List<String> items;

		public PermissionAdapter(Context context, List<String> items, int layoutId)
		{
			this.inflater = LayoutInflater.from(context);
			this.layoutId = layoutId;
			this.items = items;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			final View view = inflater.inflate(layoutId, parent, false);
			return new PermissionViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			// The cast holds because onCreateViewHolder creates only PermissionViewHolder
			// instances.
			PermissionViewHolder viewHolder = (PermissionViewHolder) holder;
			final String item = items.get(position);
			viewHolder.permissionText.setText(item);
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}


		public static class PermissionViewHolder extends  RecyclerView.ViewHolder
		{
			public TextView permissionText;

			public PermissionViewHolder(View view)
			{
				super(view);
				permissionText = view.findViewById(R.id.dialog_txt_permission);
			}
		}
	}

}
