package com.cydalin.ui.settings.activity;

import android.widget.GridView;

import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Sharing the app: choosing Weibo on the share screen goes to the share service, which here
 * reports the share as not done, and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @Test
    public void weiboShareThatIsNotDoneIsReported() {
        ShareListActivity screen = Robolectric.buildActivity(ShareListActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.share_list_gridview);
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(screen.getString(R.string.share_weibo_error), ShadowToast.getTextOfLatestToast());
    }
}
