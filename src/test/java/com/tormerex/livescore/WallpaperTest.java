package com.tormerex.livescore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormerex.livescore.activities.HDWallpaperActivity;
import com.tormerex.livescore.activities.WallpaperSetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * JUnit gives each test a fresh root and deletes it afterwards; the root doubles as the
     * server's data folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void servedWallpapersListAndTheOpenedOneIsSet() throws Exception {
        File wallpapers = new File(tmp.getRoot(), "wallpapers");
        // The server lists wallpapers only from data/wallpapers, so the images must sit in this
        // subfolder.
        wallpapers.mkdirs();
        // 40x30 is landscape, so the wide picture can be told from the 30x40 tall one by aspect
        // ratio alone.
        BufferedImage wide = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        wide.getGraphics().fillRect(0, 0, 40, 30); // white
        ImageIO.write(wide, "png", new File(wallpapers, "wide.png"));
        // A new TYPE_INT_RGB image is all black, the opposite of the white wide one.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", new File(wallpapers, "tall.png"));
        StandInServer server = StandInServer.start(tmp.getRoot());
        try {
            HDWallpaperActivity activity = Robolectric.buildActivity(HDWallpaperActivity.class).setup().get();
            TestSupport.await(() -> activity.loadingProgressBar.getVisibility() == View.GONE);
            RecyclerView list = TestSupport.layout(activity.recyclerView);
            // The server sends names sorted, tall.png before wide.png, which is why child 1 below
            // is the wide picture.
            assertEquals(2, list.getChildCount());

            TestSupport.tap(list.getChildAt(1));
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(WallpaperSetActivity.class.getName(), open.getComponent().getClassName());
            // The URL is the server's wallpaper host plus the folder and file name.
            assertEquals("https://wallpapers.example/wallpapers/wide.png", open.getStringExtra("imageurl"));

            WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class, open).setup().get();
            // The picture arrives asynchronously, so btn_set is clicked only once a drawable is
            // shown.
            TestSupport.await(() -> set.imageView.getDrawable() != null);
            set.findViewById(R.id.btn_set).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
            // The shown picture (fitted to the view) becomes the wallpaper: the wide white one, not the tall black one.
            Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(set)).getBitmap(WallpaperManager.FLAG_SYSTEM);
            // 40/30 is about 1.333, while the tall picture would give 0.75; the 0.02 tolerance
            // allows for rounding when the bitmap is fitted.
            assertEquals(40 / 30.0, wallpaper.getWidth() / (double) wallpaper.getHeight(), 0.02);
            // The black tall picture would give Color.BLACK here.
            assertEquals(Color.WHITE, wallpaper.getPixel(1, 1));
            assertEquals("Set wallpaper successfully !", TestSupport.toastText());
        } finally {
            server.stop();
        }
    }
}
