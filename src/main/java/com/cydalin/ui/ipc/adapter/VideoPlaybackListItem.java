/*
 * List row view for a VideoRecord that, after inflation, binds its duration label and the
 * selection icon inherited from SelectableListItem.
 */
package com.cydalin.ui.ipc.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.device.ipc.record.VideoRecord;

public class VideoPlaybackListItem extends SelectableListItem<VideoRecord> {
    private TextView durationView;

    public VideoPlaybackListItem(Context context) {
        super(context);
    }

    public VideoPlaybackListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.durationView = (TextView) findViewById(R.id.duration);
        // Uses video_select_icon, unlike the select_icon id of the screenshot row.
        this.selectIcon = (ImageView) findViewById(R.id.video_select_icon);
    }
}
