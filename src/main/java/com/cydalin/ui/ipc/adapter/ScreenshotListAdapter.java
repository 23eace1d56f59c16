/*
 * Shows screenshot thumbnails in a RecyclerView and tracks one selected position.
 * onCreateViewHolder and onBindViewHolder delegate to newViewHolder and bindViewHolder, which
 * inflate item_screenshot and fill a ScreenshotViewHolder. Binding shows the check icon only on
 * the selected row, loads the file through the shared ImageLoader, and wires a tap that moves the
 * selection, redraws every row and notifies the OnItemSelectedListener. The selection index
 * belongs to the adapter, not to the items, and is not adjusted when the list changes.
 */
package com.cydalin.ui.ipc.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.util.List;

public class ScreenshotListAdapter extends RecyclerView.Adapter {
    public static final String TAG = ScreenshotListAdapter.class.getSimpleName();
    private Context context;
    private List<ScreenshotItem> items;

    /**
     * Disk caching only, so thumbnails are not held in memory; both an empty URI and a load
     * failure fall back to default_bg_small.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.default_bg_small)
            .showImageOnFail(R.drawable.default_bg_small)
            .build();

    /**
     * The list is kept by reference, so later edits by the caller appear after a notify call; a
     * null list yields zero items.
     */
    public ScreenshotListAdapter(Context context, List<ScreenshotItem> items) {
        this.context = context;
        this.items = items;
    }


    public ScreenshotViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_screenshot, parent, false);
        return new ScreenshotViewHolder(view);
    }

    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first row shows the
     * check icon before any tap.
     */
    int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row because the previously selected row is not tracked separately.
        notifyDataSetChanged();
    }

    OnItemSelectedListener itemClickListener;

    public void setItemClickListener(OnItemSelectedListener listener) {
        this.itemClickListener = listener;
    }

    public void bindViewHolder(ScreenshotViewHolder holder, int position) {
        holder.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the clicked position is carried in the view's tag
                selectedPosition = (int) v.getTag();
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(ScreenshotListAdapter.this, selectedPosition);
                }
            }
        });
        // The tag is rebound on every bind because holders are recycled; the click handler reads
        // it instead of a captured position, so a holder reused from row 2 for row 7 reports 7.
        holder.thumbnail.setTag(position);

        ScreenshotItem item = items.get(position);
        // Scheme.FILE.wrap turns the path into a file URI for ImageLoader; a null or empty path
        // skips the loader and shows the default image directly.
        if (!TextUtils.isEmpty(item.getPath())) {
            ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(item.getPath()),
                    holder.thumbnail, displayOptions);
        } else {
            holder.thumbnail.setImageResource(R.drawable.default_bg_small);
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ScreenshotViewHolder instances.
        bindViewHolder((ScreenshotViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
}
