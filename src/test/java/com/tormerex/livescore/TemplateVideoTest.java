/*
 * Runs the template video flow. Templates served by StandInServer from a temporary folder are
 * listed, and one is fetched into a numbered folder under LiveScore in external storage. A picked
 * photo is then cropped and edited, and the rendering screen runs ffmpeg to produce an mp4 that
 * the share screen receives. Test clips and probes use /usr/bin/ffmpeg and /usr/bin/ffprobe, which
 * must be installed on the host. ChoosePhotoActivity's static folderPath and selectedImages carry
 * state into the rendering screen, so render sets them first.
 */
package com.tormerex.livescore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tormerex.livescore.activities.ChoosePhotoActivity;
import com.tormerex.livescore.activities.ChooseVideoActivity;
import com.tormerex.livescore.activities.PhotoCropActivity;
import com.tormerex.livescore.activities.PhotoEditorActivity;
import com.tormerex.livescore.activities.SavedShareVideoActivity;
import com.tormerex.livescore.activities.VideoFetchingActivity;
import com.tormerex.livescore.activities.VideoRenderingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TemplateVideoTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    static File video(File file) throws Exception {
        file.getParentFile().mkdirs();
        // Generates a 1-second 320 x 240 test pattern at 30 frames per second, its container
        // picked from the file extension; a nonzero exit fails the test at once, and inheritIO
        // shows ffmpeg's errors in the test output.
        assertEquals(0, new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=320x240:rate=30", "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start().waitFor());
        return file;
    }

    static File png(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour fills the whole image; the quality 100 is ignored for PNG, which is
        // lossless.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aTemplateIsDownloadedAndAPickedPhotoCroppedAndEditedBeforeRendering() throws Exception {
        File data = temp.getRoot();
        File template = video(new File(data, "templates/clip.mp4"));
        // The app asks for each template's other files beside it: templates/thumbs/clip.png and so on.
        File preview = video(new File(data, "templates/thumbvideo/clip.mp4"));
        png(new File(data, "templates/thumbs/clip.png"), 32, 24, Color.GRAY);
        File blend = png(new File(data, "templates/blend/clip.png"), 200, 150, Color.BLUE);

        Intent choosePhoto;
        // The server is stopped in finally, so a failed assertion does not leave it running for
        // later tests.
        StandInServer server = StandInServer.start(data);
        try {
            ChooseVideoActivity choose = Robolectric.buildActivity(ChooseVideoActivity.class).setup().get();
            // The list loads in the background; an adapter appearing means the templates have
            // arrived.
            TestSupport.await(() -> choose.recyclerView.getAdapter() != null);
            assertEquals(1, choose.recyclerView.getAdapter().getItemCount());
            TestSupport.layout(choose.recyclerView).getChildAt(0).findViewById(R.id.rl_imagethumb).performClick();
            // The intent is read from the application's shadow, not the activity's, so the click
            // is expected to start the fetching screen through the application context.
            Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(VideoFetchingActivity.class.getName(), fetch.getComponent().getClassName());
            VideoFetchingActivity fetching = Robolectric.buildActivity(VideoFetchingActivity.class, fetch).setup().get();
            // peek leaves the intent in place for the next line to pop; fetching ends by starting
            // the photo chooser.
            TestSupport.await(() -> shadowOf(fetching).peekNextStartedActivity() != null);
            choosePhoto = shadowOf(fetching).getNextStartedActivity();
        } finally {
            server.stop();
        }
        assertEquals(ChoosePhotoActivity.class.getName(), choosePhoto.getComponent().getClassName());
        File folder = new File(choosePhoto.getStringExtra("folder_path1"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LiveScore/video_0"), folder);
        File background = new File(folder, "background_video.mp4");
        // Fetched files are compared byte for byte: the template becomes background_video.mp4, the
        // preview clip keeps its name, and the blend image, not the thumbnail, is saved as
        // clip.png.
        assertArrayEquals(Files.readAllBytes(template.toPath()), Files.readAllBytes(background.toPath()));
        assertArrayEquals(Files.readAllBytes(preview.toPath()), Files.readAllBytes(new File(folder, "clip.mp4").toPath()));
        assertArrayEquals(Files.readAllBytes(blend.toPath()), Files.readAllBytes(new File(folder, "clip.png").toPath()));
        assertTrue(new File(folder, "system_log.json").exists());

        // Robolectric reads no media: the background video's duration is given to its retriever.
        Uri backgroundUri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.tormerex.livescore.provider", background);
        // The metadata is keyed by data source, so it applies only if the chooser opens its
        // retriever on this same content URI; "1000" is milliseconds, the generated clip's one
        // second.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), backgroundUri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ChoosePhotoActivity chooser = Robolectric.buildActivity(ChoosePhotoActivity.class, choosePhoto).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView slots = chooser.recyclerView;
        assertEquals(1, slots.getAdapter().getItemCount());
        TestSupport.layout(slots).getChildAt(0).performClick();
        // The slot asks for a picture with ACTION_GET_CONTENT; the answer given back is a file URI
        // to a 400 x 300 red PNG.
        Intent gallery = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = png(new File(Environment.getExternalStorageDirectory(), "Pictures/photo.png"), 400, 300, Color.RED);
        shadowOf(chooser).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The picked picture makes the chooser start the crop screen for a result, which is fed
        // back to the chooser the same way.
        Intent crop = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        PhotoCropActivity cropper = Robolectric.buildActivity(PhotoCropActivity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cropper.findViewById(R.id.img_done).performClick();
        assertTrue(cropper.isFinishing());
        Intent cropped = shadowOf(cropper).getResultIntent();
        shadowOf(chooser).receiveResult(crop, shadowOf(cropper).getResultCode(), cropped);
        File croppedFile = new File(cropped.getStringExtra("crop_image"));
        assertEquals(croppedFile.getPath(), ChoosePhotoActivity.selectedImages.get(0));
        Bitmap croppedBitmap = BitmapFactory.decodeFile(croppedFile.getPath());
        // The cropped file keeps the crop view's aspect ratio within 0.05: a 480 x 360 view gives
        // 1.333, so file ratios from 1.283 to 1.383 pass.
        assertEquals((float) cropper.cropView.getWidth() / cropper.cropView.getHeight(),
                (float) croppedBitmap.getWidth() / croppedBitmap.getHeight(), 0.05f);

        chooser.findViewById(R.id.img_next).performClick();
        Intent edit = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The top bar is drawn after the picture, so Next stands over it and takes the tap.
        ViewGroup screen = (ViewGroup) editor.saveLayout.getParent();
        // A higher child index is drawn later and on top, so a tap at Next's centre reaches Next
        // rather than the picture.
        assertTrue(screen.indexOfChild(editor.findViewById(R.id.topbar)) > screen.indexOfChild(editor.saveLayout));
        TestSupport.tap(editor.findViewById(R.id.img_next));
        Intent render = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoRenderingActivity.class.getName(), render.getComponent().getClassName());
        assertEquals("effect", render.getStringExtra("intentfrom"));
        Bitmap saved = BitmapFactory.decodeFile(croppedFile.getPath());
        assertNotNull(saved);
        // The editor writes its saved layout over the cropped file, so the file's width now
        // follows saveLayout, not the crop.
        assertEquals(editor.saveLayout.getWidth(), saved.getWidth());
    }

    /** VideoRenderingActivity as PhotoEditorActivity starts it, on a template folder holding the given background. */
    static VideoRenderingActivity render(File folder) throws IOException {
        // Files.copy without options throws when the target exists, so the folder must not yet
        // hold system_log.json.
        try (InputStream recipe = RuntimeEnvironment.getApplication().getAssets().open("system_log.json")) {
            Files.copy(recipe, new File(folder, "system_log.json").toPath());
        }
        File photo = png(new File(Environment.getExternalStorageDirectory(), "LiveScore/temp_images/IMG_0.png"), 120, 90, Color.RED);
        // These statics are set before the activity is built; clearing first drops images an
        // earlier test left in the shared list.
        ChoosePhotoActivity.folderPath = folder.getPath();
        ChoosePhotoActivity.selectedImages.clear();
        ChoosePhotoActivity.selectedImages.add(photo.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRenderingActivity.class).putExtra("intentfrom", "effect");
        return Robolectric.buildActivity(VideoRenderingActivity.class, intent).setup().get();
    }

    @Test
    public void theRecipeRendersTheTemplateWithThePhotoToAnMp4ThatTheShareScreenGets() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "LiveScore/video_0");
        video(new File(folder, "background_video.mp4"));
        VideoRenderingActivity rendering = render(folder);
        // Rendering runs in the background; the share screen being started marks it done.
        TestSupport.await(() -> shadowOf(rendering).peekNextStartedActivity() != null);
        Intent share = shadowOf(rendering).getNextStartedActivity();
        assertEquals(SavedShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File output = new File(share.getStringExtra("videopath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LiveScore/output"), output.getParentFile());
        // The progress text holds a progress line from ffmpeg that begins with time=.
        assertTrue(rendering.progressText.getText().toString().startsWith("time="));
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=codec_type,width,height", "-of", "csv=p=0", output.getPath()).start();
        // ffprobe prints the first video stream's type, width and height as one comma-separated
        // line; the output keeps the template's 320 x 240.
        assertEquals("video,320,240", new String(probe.getInputStream().readAllBytes()).trim());
        assertTrue(rendering.isFinishing());
        // Building the share screen on the intent checks that it opens on the rendered file
        // without throwing.
        Robolectric.buildActivity(SavedShareVideoActivity.class, share).setup();
    }

    @Test
    public void whenFfmpegFailsTheShareScreenDoesNotOpen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "LiveScore/video_0");
        folder.mkdirs();
        // Text bytes under a video name make ffmpeg fail while reading its input.
        Files.write(new File(folder, "background_video.mp4").toPath(), "not a video".getBytes());
        VideoRenderingActivity rendering = render(folder);
        // ffmpeg's own error message shows it ran and failed; the sleep and idle give any late
        // result time to arrive before asserting that nothing was started.
        TestSupport.await(() -> rendering.ffmpegOutput.contains("Invalid data found"));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(rendering).getNextStartedActivity());
        assertFalse(rendering.isFinishing());
    }

    @Test
    public void backOnTheFetchingScreenStopsItsDownloadsAndAMissingAssetIsSkipped() throws Exception {
        video(new File(temp.getRoot(), "templates/clip.mp4"));
        StandInServer server = StandInServer.start(temp.getRoot());
        try {
            ChooseVideoActivity choose = Robolectric.buildActivity(ChooseVideoActivity.class).setup().get();
            TestSupport.await(() -> choose.recyclerView.getAdapter() != null);
            TestSupport.layout(choose.recyclerView).getChildAt(0).findViewById(R.id.rl_imagethumb).performClick();
            Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            VideoFetchingActivity fetching = Robolectric.buildActivity(VideoFetchingActivity.class, fetch).setup().get();
            // Asking for an asset that does not exist must return without throwing.
            fetching.copyAssetFile("missing.json");
            fetching.findViewById(R.id.img_back).performClick();
            // Back must stop both tasks: the background task reaches FINISHED, and the thumbnail
            // task is cancelled or already finished; no next screen may have been started.
            TestSupport.await(() -> fetching.backgroundTask.getStatus() == AsyncTask.Status.FINISHED
                    && (fetching.thumbnailTask.isCancelled() || fetching.thumbnailTask.getStatus() == AsyncTask.Status.FINISHED));
            assertNull(shadowOf(fetching).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withNoTemplateFolderTheRenderingScreenSaysItFailed() throws Exception {
        // With no template folder set, the screen must show its failure text and never start the
        // share screen.
        ChoosePhotoActivity.folderPath = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRenderingActivity.class).putExtra("intentfrom", "effect");
        VideoRenderingActivity rendering = Robolectric.buildActivity(VideoRenderingActivity.class, intent).setup().get();
        TestSupport.await(() -> "Something wrong, try again !".equals(rendering.progressText.getText().toString()));
        assertNull(shadowOf(rendering).getNextStartedActivity());
    }

    @Test
    public void theShareScreenHoldsItsWakeLockOnlyWhileShown() throws IOException {
        File output = new File(Environment.getExternalStorageDirectory(), "LiveScore/output/video_1.mp4");
        output.getParentFile().mkdirs();
        // An empty file is enough, since only the screen's wake lock is checked.
        new FileOutputStream(output).close();
        Intent share = new Intent().putExtra("videopath", output.getPath());
        // setup resumes the screen, which must hold the lock; pause releases it, and a second
        // resume and pause followed by stop and destroy must leave it released.
        ActivityController<SavedShareVideoActivity> screen = Robolectric.buildActivity(SavedShareVideoActivity.class, share).setup();
        PowerManager.WakeLock lock = screen.get().wakeLock;
        assertTrue(lock.isHeld());
        screen.pause();
        assertFalse(lock.isHeld());
        screen.resume().pause().stop().destroy();
        assertFalse(lock.isHeld());
    }
}
