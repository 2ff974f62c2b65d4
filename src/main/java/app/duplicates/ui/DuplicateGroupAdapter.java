/*
 * Shows duplicate files as expandable groups in a RecyclerView. Each entry of groups pairs a
 * header FileItem, shown in the outer row, with the FileItems shown in that row's nested list,
 * which gets a fresh FileAdapter on every bind. The header item's expanded flag decides whether
 * the nested list is visible, and tapping the row flips the flag and rebinds that row. Inner check
 * boxes write into their FileItem's checked flag through CheckedChangeListener, so selection
 * survives rebinding because it is stored on the items and not on the views.
 */
package app.duplicates.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.c.f0.k;

import com.antihak.protection.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DuplicateGroupAdapter extends RecyclerView.Adapter {

    /**
     * Used only for its resources when the decoded thumbnails are wrapped in BitmapDrawables.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * The adapter never adds to or removes from this list itself. The first of each pair is the
     * group's header file and the second is its nested files, and getItemCount counts pairs, not
     * files.
     */
    public List<Pair<FileItem, List<FileItem>>> groups = new ArrayList<>();

    /**
     * Read by GroupViewHolder.onClick, which does nothing while this is null.
     */
    public GroupItemClickListener clickListener;

    public DuplicateGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.recycler_file_duplicate_outer_row, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupHolder = (GroupViewHolder) holder;

        Pair<FileItem, List<FileItem>> row = groups.get(position);
        final FileItem item = row.first;

        groupHolder.appName.setText(item.file.getName());
        groupHolder.filePath.setText(item.getPath());

        // Only png and jpg files get a decoded 50 by 50 thumbnail. Other types show the layout's
        // icon.
        if (item.isImage()) {
            // decodeFile loads the whole image at full size, and extractThumbnail then
            // center-crops and scales it to 50 by 50, all during bind on the UI thread.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeFile(item.getPath()), 50, 50);
            groupHolder.icon.setImageDrawable(new BitmapDrawable(context.getResources(), thumbnail));
        } else {
            groupHolder.icon.setImageResource(R.drawable.cleaners_file);
        }

        // The nested adapter holds row.second by reference, so checking a box changes the same
        // FileItem objects this adapter keeps in groups.
        FileAdapter fileAdapter = new FileAdapter(inflater.getContext(), row.second);
        groupHolder.subList.setAdapter(fileAdapter);

        // Visibility is reapplied from the item on every bind, so a recycled holder never keeps
        // another group's state. New FileItems start with expanded false, so groups open
        // collapsed.
        groupHolder.subListContainer.setVisibility(item.expanded ? View.VISIBLE : View.GONE);

        // Toggle the sub-list and turn the arrow accordingly
        groupHolder.root.setOnClickListener(view -> {
            item.expanded = !item.expanded;

            if (item.expanded) {
                k.rotate(groupHolder.arrow, 0, 200, false);
            } else {
                k.rotate(groupHolder.arrow, 180, 200, false);
            }

            // The flag alone does not change visibility. Rebinding this one row runs
            // onBindViewHolder again, which shows or hides the nested list from item.expanded.
            notifyItemRangeChanged(position, 1);
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Looks up the outer row's views once per holder. root is the whole row and is where the bind
     * code attaches the expand toggle.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View root;

        public ImageView icon;
        public ImageView arrow;

        public TextView appName;
        public TextView filePath;

        public LinearLayout subListContainer;
        public RecyclerView subList;

        public GroupViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            icon = itemView.findViewById(R.id.img_file_icon);
            arrow = itemView.findViewById(R.id.img_arrow);
            appName = itemView.findViewById(R.id.txt_app_name);
            filePath = itemView.findViewById(R.id.txt_file_path);
            subListContainer = itemView.findViewById(R.id.sublist_container);
            subList = itemView.findViewById(R.id.sublist_recycler);
            // The layout manager is set once per holder and kept across recycling, while the
            // nested adapter is replaced on each bind.
            subList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or a layout is pending, and the listener receives that value unchanged.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface GroupItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Binds one group's files into the nested list, one inner row with name, path, icon and check
     * box per FileItem.
     */
    public static class FileAdapter extends RecyclerView.Adapter {

        public Context context;
        public LayoutInflater inflater;
        public List<FileItem> files;

        public FileAdapter(Context context, List<FileItem> files) {
            inflater = LayoutInflater.from(context);
            this.files = files;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.recycler_file_duplicate_inner_row, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FileViewHolder fileHolder = (FileViewHolder) holder;
            FileItem item = files.get(position);

            fileHolder.nameText.setText(item.file.getName());
            fileHolder.pathText.setText(item.getPath());

            if (item.isImage()) {
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(
                        BitmapFactory.decodeFile(item.getPath()), 50, 50);
                fileHolder.icon.setImageDrawable(new BitmapDrawable(context.getResources(), thumbnail));
            } else {
                fileHolder.icon.setImageResource(R.drawable.cleaners_file);
            }

            // The previous item's listener is detached before the check box is set, so binding a
            // recycled row never writes one item's state into another.
            fileHolder.checkBox.setOnCheckedChangeListener(null);
            fileHolder.checkBox.setChecked(item.checked);
            fileHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(item));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        public static class FileViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public TextView pathText;
            public ImageView icon;
            public CheckBox checkBox;

            public FileViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.txt_file_name);
                pathText = itemView.findViewById(R.id.txt_file_path);
                icon = itemView.findViewById(R.id.img_file_icon);
                checkBox = itemView.findViewById(R.id.chk_file);
            }
        }

    }

    /**
     * One file plus its UI state. Only a group's header item has expanded read, and checked starts
     * true, so every file is checked until the user unchecks it.
     */
    public static class FileItem {

        public File file;
        public String extension;
        public boolean expanded = false;
        public boolean checked = true;

        public FileItem(File file) {
            this.file = file;
            // The extension is taken from the file URI once and lower-cased, so isImage also
            // matches upper-case names. Example: photo.JPG gives jpg and counts as an image, while
            // photo.jpeg gives jpeg and does not.
            this.extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        }

        public String getPath() {
            return file.getAbsolutePath();
        }

        public boolean isImage() {
            return extension.equals("png")
                    || extension.equals("jpg");
        }

    }

}
