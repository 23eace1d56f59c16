/*
 * Checks under Robolectric what the camera's card holds, as the album, message playback and album
 * pager pages show it. Each test first gets an online camera through IpcLiveTest.onlineCamera, and
 * two tests also open its live view. The card's files are then added to CameraServer's video list,
 * and the page is built from its createIntent or an explicit intent. IpcLiveTest.await runs the
 * looper until the page's views show the files, the thumbnails or the playback time. Teardown
 * closes the P2P sessions, the cloud login and CameraServer for the next test.
 */
package com.cydalin.ui.ipc.activity;

import android.Manifest;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ipc.album.AlbumItem;
import com.cydalin.ui.ipc.album.AlbumItemView;
import com.cydalin.ui.ipc.album.AlbumManager;
import com.cydalin.ui.ipc.bean.IPCAlbumEntry;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.ipc.CameraServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the camera keeps on its card, as the app's pages show it: the album list (as the live view's
 * album button opens it) with the files' thumbnails, and deleting the selected ones; a message
 * clip's cover; and a record played back from the album's pager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IpcCardTest {

    @After
    public void tearDown() {
        // closeAll disconnects each online camera's stream client, the GpbClient login and
        // CameraServer, and clears the port property onlineCamera set.
        IpcLiveTest.closeAll();
    }

    /** The camera's live view, open as the user watches it: its P2P session carries what the card sends. */
    private static SpotmauIpcDevice watched(String id) throws Exception {
        SpotmauIpcDevice camera = IpcLiveTest.onlineCamera(id);
        // Opening the live view starts the P2P session; the await then holds until the camera
        // reports Playing, up to 300 looper steps.
        Robolectric.buildActivity(IPCSingleActivity.class,
                IPCSingleActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().visible().get();
        IpcLiveTest.await(() -> camera.getStatus() == ConnectionState.Playing);
        return camera;
    }

    /**
     * A card file entry as CameraServer lists it: its path under "file" and a size of 2048.
     */
    private static JsonObject file(String name) {
        JsonObject file = new JsonObject();
        file.addProperty("file", name);
        file.addProperty("size", 2048);
        return file;
    }

    /** Job: the album lists the card's files with their thumbnails (a picture's and a clip's), and deletes the selected ones. */
    @Test
    public void albumShowsTheCardsThumbnailsAndDeletesTheSelected() throws Exception {
        SpotmauIpcDevice camera = watched("IPC-TH");
        // The files are added to this server's video list after the camera is online, and they are
        // what the album then lists.
        CameraServer server = CameraServer.start();
        server.videos().add(file("20260302/09/1500_4.jpg"));
        server.videos().add(file("20260302/091600_5_30.mp4"));
        // Storage permissions are granted because the thumbnails are saved as local files, whose
        // sizes are checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IPCAlbumListActivity page = Robolectric.buildActivity(IPCAlbumListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCAlbumListActivity.class).putExtra("deviceId", camera.id))
                .setup().visible().get();
        List<AlbumItemView> shown = new ArrayList<>();
        // Each round rescans the decor view and drops item views with no item bound, until exactly
        // two show and both have a local thumbnail path.
        IpcLiveTest.await(() -> {
            shown.clear();
            collect(page.getWindow().getDecorView(), AlbumItemView.class, shown);
            shown.removeIf(v -> v.item == null);
            return shown.size() == 2 && shown.stream().allMatch(v -> v.item.localPath != null);
        });
        for (AlbumItemView view : shown) {
            // A thumbnail file of zero length, or a missing one, fails with its path as the
            // message.
            assertTrue(view.item.localPath, new File(view.item.localPath).length() > 0);
        }
        assertEquals(2, page.albumFragment.getTotalCount());

        // The title's right button, select all, delete selected, and the right button of the
        // confirm dialog, clicked in that order, delete every file.
        page.findViewById(R.id.tag_title_right_tv).performClick();
        page.findViewById(R.id.ipc_album_list_delete_selected_all).performClick();
        page.findViewById(R.id.ipc_album_list_delete_selected).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button_layout).performClick();
        // The page's count reaching zero is not enough on its own; the card's list must also be
        // empty, which shows the delete reached the camera.
        IpcLiveTest.await(() -> page.albumFragment.getTotalCount() == 0);
        assertEquals(0, server.videos().size());
    }

    /**
     * Depth first over the tree; a view that matches is added, and its own children are not
     * searched.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Job: a message's clip shows its cover, the picture the camera keeps for the clip. */
    @Test
    public void messageClipShowsItsCover() throws Exception {
        SpotmauIpcDevice camera = watched("IPC-CV");
        // One clip on the card, and the same name is passed to the page.
        CameraServer.start().videos().add(file("20260302/101500_1_10.mp4"));
        IPCMsgPlaybackActivity page = Robolectric.buildActivity(IPCMsgPlaybackActivity.class,
                IPCMsgPlaybackActivity.createIntent(RuntimeEnvironment.getApplication(), camera.id,
                        new ArrayList<>(Collections.singletonList("20260302/101500_1_10.mp4")))).setup().visible().get();
        List<ImageView> covers = new ArrayList<>();
        IpcLiveTest.await(() -> {
            covers.clear();
            collect(page.findViewById(R.id.rv_thumbnails), ImageView.class, covers);
            // Placeholders can fill the row first, so the loop waits until some image in the
            // thumbnail row shows the camera's picture.
            return covers.stream().anyMatch(IpcCardTest::showsTheCamerasPicture);
        });
    }

    /** The camera's pictures are blue (the placeholders are not). */
    private static boolean showsTheCamerasPicture(ImageView view) {
        // Anything not drawn from a bitmap is taken as a placeholder.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the centre pixel is tested. It passes when its blue exceeds its red by more than
        // 60, so (red 20, blue 200) passes and a grey (128, 128) fails.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.blue(pixel) > Color.red(pixel) + 60;
    }

    /**
     * Job: a record on the card played from the album's pager (which builds the next clip's page
     * after it) shows that record: its length and its progress.
     */
    @Test
    public void cardRecordPlaysBack() throws Exception {
        // No live view is opened here, so the session that reaches Playing below is started by the
        // pager's play button.
        SpotmauIpcDevice camera = IpcLiveTest.onlineCamera("IPC-RC");
        List<AlbumItem> clips = new ArrayList<>();
        // Each clip is added to CameraServer's list and also becomes an AlbumItem for a remote
        // video kept on the camera, with the same name as its URL.
        for (String name : new String[]{"20260302/091600_5_30.mp4", "20260302/101600_5_20.mp4"}) {
            CameraServer.start().videos().add(file(name));
            AlbumItem clip = new AlbumItem();
            clip.setTitle("Clip");
            clip.setType(IPCAlbumEntry.TYPE_REMOTE_VIDEO);
            clip.setUrl(name);
            clip.setStorageLocationType(IPCAlbumEntry.LOCATION_TYPE_IPC);
            clip.setFileSize(2048);
            clips.add(clip);
        }
        // The pager reads its items from AlbumManager's source list, and index 0 in its intent
        // opens the first clip.
        AlbumManager.setSourceItems(clips);
        IPCAlbumPagerActivity pager = Robolectric.buildActivity(IPCAlbumPagerActivity.class,
                IPCAlbumPagerActivity.createIntent(RuntimeEnvironment.getApplication(), 0, camera.id)).setup().visible().get();
        // The play button appears only once the pager has built its page, so the test waits for it
        // before clicking.
        IpcLiveTest.await(() -> pager.findViewById(R.id.playvideo) != null);
        pager.findViewById(R.id.playvideo).performClick();
        IpcLiveTest.await(() -> camera.getStatus() == ConnectionState.Playing);
        // the host's part: the window gives the player its surface (Robolectric makes none)
        List<SurfaceView> players = new ArrayList<>();
        collect(pager.getWindow().getDecorView(), SurfaceView.class, players);
        for (SurfaceView player : players) {
            // Calling surfaceCreated on every callback registered on each fake holder hands the
            // player the surface it waits for.
            for (SurfaceHolder.Callback callback : shadowOf(player).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(player.getHolder());
            }
        }
        List<TextView> times = new ArrayList<>();
        IpcLiveTest.await(() -> {
            times.clear();
            collect(pager.getWindow().getDecorView(), TextView.class, times);
            // Done when some text ends in 00:30, the length expected for the first clip, whose
            // name ends in _30, and the current position has moved past 00:00.
            return times.stream().anyMatch(t -> t.getText().toString().endsWith("00:30"))
                    && times.stream().anyMatch(t -> t.getId() == R.id.tv_current_position && !"00:00".contentEquals(t.getText()));
        });
        // The camera must also have received the ctrl/view_video command for playing a card
        // record.
        assertEquals(true, CameraServer.start().getControlPaths().contains("ctrl/view_video"));
    }

}
