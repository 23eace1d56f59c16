package com.cydalin.ui.ipc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ipc.album.AlbumItem;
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

import stubs.ipc.CameraServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album list as the live view's album button opens it: the files on the camera's card, and
 * deleting the selected ones; and a clip on the card played back from the album's pager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IpcAlbumListTest {

    @After
    public void tearDown() {
        IpcLiveTest.closeAll();
    }

    @Test
    public void listShowsTheCardsFilesAndDeletesTheSelected() throws Exception {
        SpotmauIpcDevice camera = IpcLiveTest.onlineCamera("IPC-ALB2");
        CameraServer server = CameraServer.start();
        server.videos().add(file("20260302/09/1500_4.jpg"));
        server.videos().add(file("20260302/091600_5_30.mp4"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IPCAlbumListActivity page = Robolectric.buildActivity(IPCAlbumListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCAlbumListActivity.class).putExtra("deviceId", camera.id))
                .setup().visible().get();
        IpcLiveTest.await(() -> page.albumFragment.getTotalCount() == 2);

        page.findViewById(R.id.tag_title_right_tv).performClick();
        page.findViewById(R.id.ipc_album_list_delete_selected_all).performClick();
        page.findViewById(R.id.ipc_album_list_delete_selected).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_right_button_layout).performClick();
        IpcLiveTest.await(() -> page.albumFragment.getTotalCount() == 0);
        assertEquals(0, server.videos().size());
    }

    private static JsonObject file(String name) {
        JsonObject file = new JsonObject();
        file.addProperty("file", name);
        file.addProperty("size", 2048);
        return file;
    }

    /** Job: remote playback, a clip on the camera's card played from the album's pager. */
    @Test
    public void clipOnTheCardPlaysFromThePager() throws Exception {
        SpotmauIpcDevice camera = IpcLiveTest.onlineCamera("IPC-PB");
        AlbumItem clip = new AlbumItem();
        clip.setTitle("Clip");
        clip.setType(IPCAlbumEntry.TYPE_REMOTE_VIDEO);
        clip.setUrl("20260302/091600_5_30.mp4");
        clip.setStorageLocationType(IPCAlbumEntry.LOCATION_TYPE_IPC);
        clip.setFileSize(2048);
        AlbumManager.setSourceItems(new java.util.ArrayList<>(java.util.Collections.singletonList(clip)));
        IPCAlbumPagerActivity pager = Robolectric.buildActivity(IPCAlbumPagerActivity.class,
                IPCAlbumPagerActivity.createIntent(RuntimeEnvironment.getApplication(), 0, camera.id)).setup().visible().get();
        IpcLiveTest.await(() -> pager.findViewById(R.id.playvideo) != null);
        pager.findViewById(R.id.playvideo).performClick();
        IpcLiveTest.await(() -> camera.getStatus() == ConnectionState.Playing);
        assertEquals(true, CameraServer.start().getControlPaths().contains("ctrl/view_video"));
    }
}
