/*
 * Tests the post saver under Robolectric. A post served from a temporary folder is fetched and
 * saved into MediaUtils.saveDir, then listed, previewed, played, shared and deleted. Other tests
 * cover the toasts for bad links and the HTTP client's handling of a non-JSON page, a slow reply
 * and a closed port. The rest cover pasting from the clipboard and reposting through the file
 * provider. Before each test, provider roots and the static save folder are reset so state from an
 * earlier test does not carry over.
 */
package com.tormerex.livescore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaUtils;
import app.media.RetrofitClient;

import com.tormerex.livescore.activities.DownloadedInstaPostActivity;
import com.tormerex.livescore.activities.InstaSaverActivity;
import com.tormerex.livescore.activities.InstaSaverPreviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InstaSaverTest {

    /**
     * A fresh folder per test; it is the served root, with posts/<code>/ holding one post's media
     * files.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * MediaUtils.saveDir is static and would keep a path under an earlier test's storage root; it
     * is reset to Download/Acme-InstaSaver under this test's external storage.
     */
    @Before
    public void forgetEarlierStorage() throws Exception {
        TestSupport.forgetFileProviderRoots();
        MediaUtils.saveDir = new File(Environment.getExternalStorageDirectory() + "/Download/Acme-InstaSaver");
    }

    /**
     * Types the link, taps download, then drains the main looper so work the tap posted, such as
     * toasts, has run before the caller checks.
     */
    static void download(InstaSaverActivity activity, String link) {
        activity.urlEditText.setText(link);
        activity.findViewById(R.id.txt_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPostsImageAndVideoAreSavedListedAndDeletedAfterConfirming() throws Exception {
        // The folder name matches the CODE1 shortcode in the link below, so its two files are the
        // media the post is expected to yield.
        File post = new File(temp.getRoot(), "posts/CODE1");
        post.mkdirs();
        // Different contents and lengths let each saved file be matched byte for byte against its
        // source.
        byte[] image = "image bytes".getBytes(), video = "video bytes, longer".getBytes();
        Files.write(new File(post, "a.jpg").toPath(), image);
        Files.write(new File(post, "b.mp4").toPath(), video);
        StandInServer server = StandInServer.start(temp.getRoot());
        try {
            InstaSaverActivity activity = Robolectric.buildActivity(InstaSaverActivity.class).setup().get();
            download(activity, "https://www.instagram.com/p/CODE1/?utm_source=share");
            // The save completes asynchronously, so the test waits for the success toast before
            // stopping the server.
            TestSupport.await(() -> "Post downloaded successfully !".equals(TestSupport.toastText()));
        } finally {
            server.stop();
        }
        // The saved files keep the names they had in the served folder.
        File savedImage = new File(MediaUtils.saveDir, "a.jpg"), savedVideo = new File(MediaUtils.saveDir, "b.mp4");
        assertArrayEquals(image, Files.readAllBytes(savedImage.toPath()));
        assertArrayEquals(video, Files.readAllBytes(savedVideo.toPath()));

        DownloadedInstaPostActivity list = Robolectric.buildActivity(DownloadedInstaPostActivity.class).setup().get();
        RecyclerView files = TestSupport.layout(list.recyclerView);
        assertEquals(2, files.getAdapter().getItemCount());
        // The list order is not fixed by the test, so the video's index is looked up; with two
        // items the image sits at 1 - videoAt, e.g. video at 0 puts the image at 1.
        int videoAt = list.files.indexOf(savedVideo);
        assertEquals(View.VISIBLE, files.getChildAt(videoAt).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, files.getChildAt(1 - videoAt).findViewById(R.id.iv_play).getVisibility());

        // Tapping the video opens the preview on that same item, which the pager's current index
        // confirms.
        files.getChildAt(videoAt).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(InstaSaverPreviewActivity.class.getName(), open.getComponent().getClassName());
        InstaSaverPreviewActivity preview = Robolectric.buildActivity(InstaSaverPreviewActivity.class, open).setup().get();
        assertEquals(videoAt, TestSupport.layout(preview.viewPager).getCurrentItem());
        // Pager children need not follow item order, so each page is checked and only the one
        // whose play button is visible, the video, is tapped.
        for (int i = 0; i < preview.viewPager.getChildCount(); i++) {
            View play = preview.viewPager.getChildAt(i).findViewById(R.id.img_play);
            if (play.getVisibility() == View.VISIBLE) {
                play.performClick();
            }
        }
        Intent play = shadowOf(preview).getNextStartedActivity();
        // The video goes to an external viewer as ACTION_VIEW with a content URI rather than a
        // file path.
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content", play.getData().getScheme());
        preview.findViewById(R.id.btn_share).performClick();
        // Share is wrapped in a chooser, so the real send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        preview.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Tapping no closes the confirmation and leaves the file in place.
        confirm.findViewById(R.id.txt_no).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(savedVideo.exists());
        preview.findViewById(R.id.btn_delete).performClick();
        // Deleting the current page removes only the video; the image file stays and the pager
        // drops to one page.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertFalse(savedVideo.exists());
        assertTrue(savedImage.exists());
        assertEquals("File deleted successfully !", TestSupport.toastText());
        assertEquals(1, preview.viewPager.getAdapter().getCount());
    }

    @Test
    public void anEmptyLinkANonUrlAndAnotherHostEachGetTheirToastAndFetchNothing() {
        InstaSaverActivity activity = Robolectric.buildActivity(InstaSaverActivity.class).setup().get();
        download(activity, "");
        assertEquals("Please enter url !", TestSupport.toastText());
        download(activity, "not a link");
        assertEquals("Please enter valid url !", TestSupport.toastText());
        download(activity, "https://www.example.com/p/CODE1/");
        assertEquals("Please enter valid url !", TestSupport.toastText());
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theClientHandsOnAPageThatIsNotJsonAndFailsWithTheNetworksOwnError() throws Exception {
        // Reuses the Retrofit client's OkHttp setup with a one-second read timeout so the slow
        // route fails quickly.
        OkHttpClient client = ((OkHttpClient) RetrofitClient.retrofit.callFactory()).newBuilder()
                .readTimeout(1, TimeUnit.SECONDS).build();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Sends a 13-byte HTML body, exactly the length of the markup, to show the raw call
        // returns a non-JSON page unchanged.
        server.createContext("/page", exchange -> {
            exchange.sendResponseHeaders(200, 13);
            exchange.getResponseBody().write("<html></html>".getBytes());
            exchange.close();
        });
        // Holds the reply for 3 seconds, three times the read timeout, so the call fails with
        // SocketTimeoutException instead of waiting.
        server.createContext("/slow", exchange -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            assertEquals("<html></html>", client.newCall(new Request.Builder().url(base + "/page").build()).execute().body().string());
            assertThrows(SocketTimeoutException.class, () -> client.newCall(new Request.Builder().url(base + "/slow").build()).execute());
        } finally {
            server.stop(0);
        }
        // Once the server has stopped, the port refuses connections and the same request fails
        // with ConnectException.
        assertThrows(ConnectException.class, () -> client.newCall(new Request.Builder().url(base + "/page").build()).execute());
    }

    @Test
    public void withoutTheCopyExtraPasteTakesTheLinkFromTheClipboard() {
        InstaSaverActivity activity = Robolectric.buildActivity(InstaSaverActivity.class).setup().get();
        // The clip is set on the activity's own clipboard manager; paste copies its text unchanged
        // into the link field.
        activity.clipboardManager.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/CODE1/"));
        activity.findViewById(R.id.txt_pastelink).performClick();
        assertEquals("https://www.instagram.com/p/CODE1/", activity.urlEditText.getText().toString());
    }

    @Test
    public void aRepostedPhotoGoesToInstagramAsAnImageThroughTheFileProvider() throws Exception {
        // Only the file's location in the save folder matters here, so an empty file is enough.
        File photo = new File(Environment.getExternalStorageDirectory(), "Download/Acme-InstaSaver/a.jpg");
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        // The preview takes its files as an ArrayList of File under ImageDataFile and the starting
        // index under Position.
        Intent open = new Intent().putExtra("ImageDataFile", new ArrayList<>(Collections.singletonList(photo))).putExtra("Position", 0);
        InstaSaverPreviewActivity preview = Robolectric.buildActivity(InstaSaverPreviewActivity.class, open).setup().get();
        preview.findViewById(R.id.btn_repost).performClick();
        Intent repost = shadowOf(preview).getNextStartedActivity();
        // The repost targets the photo app's package as an image, carrying a content URI under the
        // app's provider authority with read permission granted so that app can open it.
        assertEquals("com.instagram.android", repost.getPackage());
        assertEquals("image/*", repost.getType());
        Uri stream = repost.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.tormerex.livescore.provider", stream.getAuthority());
        assertTrue((repost.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
