/*
 * Pages through screenshot files, building a new ImageView for each page and loading it through
 * ImageLoader. Each page forwards taps to the OnPageClickListener with its position. Removing a
 * page deletes the file from storage first and drops the list entry only if that succeeds.
 * getItemPosition makes the pager rebuild pages after each data change, so the positions captured
 * in click handlers match the current list.
 */
package com.cydalin.ui.ipc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.AbstractViewPagerAdapter;

import java.io.File;
import java.util.List;

public class ScreenshotViewPagerAdapter extends AbstractViewPagerAdapter<File> {
    private Context context;
    OnPageClickListener pageClickListener;

    public ScreenshotViewPagerAdapter(Context context, List<File> items) {
        super(items);
        this.context = context;
    }

    @Override
    public View createView(final int position) {

        Logger.log("ScreenshotViewPagerAdapter", "newView:position=" + position);
        ImageView imageView = new ImageView(context);

        File file = getItem(position);
        // A null file or an empty path leaves the ImageView blank, with no placeholder.
        if (file != null && !TextUtils.isEmpty(file.getPath())) {
            ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(file.getPath()), imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(position);
                }
            }
        });
        return imageView;
    }

    @Override
    public void recycleView(View view) {

    }

    public void setPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    @Override
    public void removeItem(int index) {
        // A null or empty list makes removal a no-op.
        if (items != null && !items.isEmpty()) {
            File file = items.get(index);
            if (file != null) {
                // only drop the page once the file is really gone
                if (file.delete()) {
                    super.removeItem(index);
                }
            }

        }
    }

    // forces the pager to recreate all pages on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
