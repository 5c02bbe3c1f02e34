/*
 * Tests MyCreationActivity against video files in LiveScore/output on emulated external storage.
 * It checks listing, opening a creation in SavedShareVideoActivity, sharing through the app's file
 * provider and deleting after confirmation. It also checks the create button and the empty state
 * once no video is left. Rows are found by child index, so the assertions depend on the order the
 * list shows.
 */
package com.tormerex.livescore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormerex.livescore.activities.ChooseVideoActivity;
import com.tormerex.livescore.activities.MyCreationActivity;
import com.tormerex.livescore.activities.SavedShareVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /**
     * Provider roots are reset before each test so paths under an earlier test's storage root are
     * not reused.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    @Test
    public void creationsShowOpenShareAndDeleteAfterConfirm() throws IOException {
        File output = new File(Environment.getExternalStorageDirectory(), "LiveScore/output");
        output.mkdirs();
        File first = new File(output, "video_1.mp4"), second = new File(output, "video_2.mp4");
        for (File file : new File[] {first, second}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writes 64 zero bytes so each video file is non-empty.
                out.write(new byte[64]);
            }
        }

        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Laying out the list creates its rows, one per file, so the two children can be clicked.
        RecyclerView list = TestSupport.layout(activity.recyclerView);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, activity.noDataLayout.getVisibility());
        Application app = RuntimeEnvironment.getApplication();

        // Row 0 holds video_2.mp4, so the newer-numbered file is listed first; the start is seen
        // on the application's shadow, so the adapter starts it from that context.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SavedShareVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), open.getStringExtra("videopath"));

        list.getChildAt(0).findViewById(R.id.ivBtnshare).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.tormerex.livescore.provider", stream.getAuthority());

        // Row 1 is video_1.mp4; confirming yes removes only that file, shrinks the adapter to one
        // item and leaves the static savedPaths holding just video_2's path.
        list.getChildAt(1).findViewById(R.id.ivBtnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(second.getAbsolutePath(), MyCreationActivity.savedPaths.get(0));
        assertEquals("File deleted successfully !", TestSupport.toastText());

        // Unlike the row clicks, the create button starts ChooseVideoActivity from the activity
        // itself.
        activity.findViewById(R.id.txt_createvideo).performClick();
        assertEquals(ChooseVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onceTheSavedVideosAreDeletedTheScreenShowsItsEmptyState() throws IOException {
        File output = new File(Environment.getExternalStorageDirectory(), "LiveScore/output");
        output.mkdirs();
        File video = new File(output, "video_1.mp4");
        // An empty file is enough for it to be listed as a creation.
        new FileOutputStream(video).close();
        assertEquals(1, Robolectric.buildActivity(MyCreationActivity.class).setup().get().creationAdapter.getItemCount());
        // The file is removed after the first screen was built; a new screen reads the folder
        // again, finds nothing and shows the empty layout.
        assertTrue(video.delete());

        MyCreationActivity again = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(0, again.creationAdapter.getItemCount());
        assertEquals(View.VISIBLE, again.noDataLayout.getVisibility());
    }
}
