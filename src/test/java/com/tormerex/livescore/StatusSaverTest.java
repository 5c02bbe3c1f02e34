/*
 * Checks the status saver screen against files placed in external storage. Statuses written into
 * the statuses folder must show in the photo and video tabs. A photo saved from the preview screen
 * must then appear under the saved tab of a newly built screen. The tabs' rows are read back
 * through static items lists, so each test writes its files before building the activity. The
 * FileProvider cache is cleared before each test because sharing goes through it.
 */
package com.tormerex.livescore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.ui.ImageStatusStore;
import app.statussaver.ui.SavedFragment;
import app.statussaver.ui.VideoFragment;

import com.tormerex.livescore.activities.StatusSaverActivity;
import com.tormerex.livescore.activities.StatusSaverPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    static RecyclerView page(StatusSaverActivity activity, int index) {
        // false turns off smooth scrolling so the page changes at once; idling then lets the pager
        // attach that page's fragment before its view is looked up.
        activity.viewPager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // layout gives the fragment's RecyclerView a 480 x 800 window so it binds rows that
        // getChildAt can return; without it the list has no children.
        return TestSupport.layout((RecyclerView) ((StatusSaverActivity.TabFragmentAdapter) activity.viewPager.getAdapter())
                .getItem(index).getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void statusesShowInTheirTabsAndASavedOneShowsUnderSaved() throws IOException {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        File image = new File(statuses, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real JPEG is written so the photo tab can decode it; the mp4 beside it is only 64
            // zero bytes, yet it is still expected in the video tab.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(statuses, "clip.mp4"))) {
            out.write(new byte[64]);
        }

        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("PHOTO", activity.tabLayout.getTabAt(0).getText());
        RecyclerView photos = page(activity, 0);
        assertEquals(1, photos.getAdapter().getItemCount());
        // Tabs 0, 1 and 2 are photo, video and saved; item paths come from the static lists the
        // tabs fill.
        assertEquals(image.getAbsolutePath(), ImageStatusStore.items.get(0).path);
        assertEquals(1, page(activity, 1).getAdapter().getItemCount());
        assertTrue(VideoFragment.items.get(0).path.endsWith("clip.mp4"));
        RecyclerView saved = page(activity, 2);
        assertEquals(0, saved.getAdapter().getItemCount());

        photos = page(activity, 0);
        TestSupport.tap(photos.getChildAt(0));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusSaverPreviewActivity.class.getName(), preview.getComponent().getClassName());
        StatusSaverPreviewActivity previewActivity =
                Robolectric.buildActivity(StatusSaverPreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.btn_download).performClick();
        // Download copies the file by name into the saved folder; equal lengths show the whole
        // file was copied.
        File copy = new File(Environment.getExternalStorageDirectory(), "MBit-StatusSaver/photo.jpg");
        assertTrue(copy.exists());
        assertEquals(image.length(), copy.length());
        assertEquals("File saved successfully !", TestSupport.toastText());

        previewActivity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(previewActivity).getNextStartedActivity();
        // Share opens a chooser, so the real share intent is unwrapped from EXTRA_INTENT; its
        // stream must be a content URI, not a file path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // A new activity reads storage again, so the copy now fills the saved tab and hides its
        // empty view.
        StatusSaverActivity again = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        saved = page(again, 2);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals(copy.getAbsolutePath(), SavedFragment.items.get(0).path);
        assertEquals(View.GONE, ((SavedFragment) ((StatusSaverActivity.TabFragmentAdapter) again.viewPager.getAdapter())
                .getItem(2)).emptyView.getVisibility());
    }

    @Test
    public void aSavedVideoTappedLeavesTheStatusVideoGridOpeningItsOwnFiles() throws IOException {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        File saved = new File(Environment.getExternalStorageDirectory(), "MBit-StatusSaver");
        statuses.mkdirs();
        saved.mkdirs();
        File status = new File(statuses, "clip.mp4"), kept = new File(saved, "kept.mp4");
        for (File file : new File[] {status, kept}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[64]);
            }
        }

        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        // The saved tab is tapped first. The video tab must then still pass its own file's path in
        // the position extra, not the saved file's.
        TestSupport.tap(page(activity, 2).getChildAt(0));
        assertEquals(kept.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("position"));
        TestSupport.tap(page(activity, 1).getChildAt(0));
        assertEquals(status.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("position"));
    }

    @Test
    public void withoutTheStatusesFolderThePhotoTabSaysNoStatusFound() throws IOException {
        // A file where the saved folder would go, so the saved folder can be neither made nor read.
        new File(Environment.getExternalStorageDirectory(), "MBit-StatusSaver").createNewFile();
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        // No statuses folder exists here, so building the screen should raise the toast; idling
        // lets it show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Status Found !", TestSupport.toastText());
        // With the saved folder unreadable, the saved tab has no rows and shows its empty view.
        RecyclerView saved = page(activity, 2);
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((SavedFragment) ((StatusSaverActivity.TabFragmentAdapter) activity.viewPager.getAdapter())
                .getItem(2)).emptyView.getVisibility());
    }
}
