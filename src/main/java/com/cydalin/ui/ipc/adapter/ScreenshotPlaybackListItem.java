/*
 * List row view for a screenshot File that, once inflated, looks up its thumbnail, its label and
 * the selection icon declared in SelectableListItem.
 */
package com.cydalin.ui.ipc.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ScreenshotPlaybackListItem extends SelectableListItem<File> {
    private ImageView thumbnail;
    private TextView label;
    public ScreenshotPlaybackListItem(Context context) {
        super(context);
    }

    public ScreenshotPlaybackListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.thumbnail = (ImageView) findViewById(R.id.thumbnail);
        this.label = (TextView) findViewById(R.id.label);
        // Assigns the protected field from SelectableListItem; the id differs from the
        // video_select_icon used by VideoPlaybackListItem.
        this.selectIcon = (ImageView) findViewById(R.id.select_icon);
    }
}
