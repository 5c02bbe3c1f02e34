/*
 * Exercises the video status list, the player and the downloaded list against StandInServer
 * serving files from a temporary folder. A listed row opens the player on a streamed URL. The
 * player's download writes the bytes into Constants.storageDir, and the downloaded grid then lists
 * that file and plays it from disk. Other tests cover a list request with no server running, a
 * failed download and sharing a saved file through the FileProvider. VideoStatusActivity.isActive
 * is a static flag that tests set before building the player.
 */
package com.tormerex.livescore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.Constants;

import com.tormerex.livescore.activities.DownloadedVideoStatusActivity;
import com.tormerex.livescore.activities.VideoPlayActivity;
import com.tormerex.livescore.activities.VideoStatusActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoStatusTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Writes name.mp4 holding the bytes of name followed by " video bytes", plus an 8 x 8 PNG
     * beside it; for "first" that is first.mp4 and first.png under videos. The bytes are returned
     * so a download can be compared byte for byte.
     */
    byte[] video(String name) throws IOException {
        File videos = new File(data.getRoot(), "videos");
        videos.mkdirs();
        byte[] bytes = (name + " video bytes").getBytes();
        Files.write(new File(videos, name + ".mp4").toPath(), bytes);
        try (FileOutputStream out = new FileOutputStream(new File(videos, name + ".png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bytes;
    }

    @Test
    public void aListedStatusStreamsDownloadsAndPlaysFromTheDownloadedList() throws Exception {
        byte[] first = video("first");
        video("second");
        StandInServer server = StandInServer.start(data.getRoot());
        try {
            VideoStatusActivity list = Robolectric.buildActivity(VideoStatusActivity.class).setup().get();
            // The progress bar hides once the load ends, on success or failure; await idles the
            // looper meanwhile so the result reaches the screen.
            TestSupport.await(() -> list.progressBar.getVisibility() == View.GONE);
            assertEquals(2, list.videoList.size());
            RecyclerView rows = list.findViewById(R.id.recyclerview);
            TestSupport.layout(rows);
            // Both served videos fit the 480 x 800 window, so both rows are laid out as children.
            assertEquals(2, rows.getChildCount());
            assertEquals("first", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_videotitle)).getText().toString());

            rows.getChildAt(0).performClick();
            Intent play = shadowOf(list).getNextStartedActivity();
            assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
            VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
            assertEquals("https://videostatus.example/videos/first.mp4", shadowOf(player.videoView).getVideoURIString());
            // Played from a URL, the player hides the share layout; played from a local path
            // below, it shows share and hides download.
            assertEquals(View.GONE, player.shareLayout.getVisibility());

            player.downloadText.performClick();
            File saved = new File(Constants.storageDir, "first.mp4");
            // The download runs off the main thread; its toast is the sign that it ended.
            TestSupport.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Video download successfully !", TestSupport.toastText());
            assertArrayEquals(first, Files.readAllBytes(saved.toPath()));
        } finally {
            server.stop();
        }

        // Built after the server stopped, this list reads only the local download folder.
        DownloadedVideoStatusActivity downloaded = Robolectric.buildActivity(DownloadedVideoStatusActivity.class).setup().get();
        TestSupport.await(() -> downloaded.adapter != null);
        assertEquals(1, downloaded.adapter.getCount());
        assertEquals(View.GONE, downloaded.noDataText.getVisibility());
        GridView grid = downloaded.gridView;
        TestSupport.layout(grid);
        grid.getChildAt(0).performClick();
        Intent local = shadowOf(downloaded).getNextStartedActivity();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, local).setup().get();
        // The downloaded copy plays by file path, not by URL.
        assertEquals(new File(Constants.storageDir, "first.mp4").getPath(), shadowOf(player.videoView).getVideoPath());
        assertEquals(View.VISIBLE, player.shareLayout.getVisibility());
        assertEquals(View.GONE, player.downloadText.getVisibility());
    }

    @Test
    public void whenTheServerFailsTheProgressBarHidesAndTheListStaysEmpty() throws Exception {
        // No stand-in server is started, so the request fails.
        VideoStatusActivity list = Robolectric.buildActivity(VideoStatusActivity.class).setup().get();
        TestSupport.await(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals(0, list.videoList.size());
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void aDownloadThatFailsIsReportedAsFailedAndLeavesNoFile() throws Exception {
        // The stand-in server serves no videos, so it answers 404.
        StandInServer server = StandInServer.start(data.getRoot());
        try {
            // The flag is cleared and the player given a URL for a video the server never wrote.
            VideoStatusActivity.isActive = false;
            Intent play = new Intent().putExtra("videourl", "https://videostatus.example/videos/gone.mp4").putExtra("videoname", "gone");
            VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
            player.downloadText.performClick();
            TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        } finally {
            server.stop();
        }
        assertEquals("Video download failed !", TestSupport.toastText());
        // A failed download must leave no partial file behind.
        assertFalse(new File(Constants.storageDir, "gone.mp4").exists());
    }

    @Test
    public void aDownloadedStatusIsSharedThroughTheFileProvider() throws Exception {
        // This class has no @Before, so the one test that shares through FileProvider clears its
        // cached roots itself.
        TestSupport.forgetFileProviderRoots();
        File saved = new File(Environment.getExternalStorageDirectory(), "Acme-VideoStatus/first.mp4");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        // With the flag set and a VIDEOPATH extra, the player opens on the saved file.
        VideoStatusActivity.isActive = true;
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("VIDEOPATH", saved.getPath())).setup().get();
        player.findViewById(R.id.btn_moreshare).performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The URI's authority must match the provider authority that TemplateVideoTest also uses.
        assertEquals("com.tormerex.livescore.provider", stream.getAuthority());
    }
}
