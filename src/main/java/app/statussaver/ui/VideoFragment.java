/*
 * Shows the .mp4 files from the WhatsApp statuses folder as a two-column grid. onCreateView lists
 * the folder inline with VideoFileFilter, using the same folder and entry rules as
 * ImageStatusStore.loadStatuses. It stores the result in the static items list, then attaches a
 * StatusImageAdapter and a VideoItemListener.
 */
package app.statussaver.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaUtils;

import app.adapters.StatusImageAdapter;
import app.media.RecyclerItemClickListener;
import app.models.StatusImage;

import com.tormerex.livescore.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public StatusImageAdapter adapter;
    /**
     * Static and shared: SavedItemListener and VideoItemListener both overwrite it, and
     * onCreateView replaces it each time the view is created.
     */
    public static List<StatusImage> items ;
    public String directoryPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photovideosaved_fragment, container, false);
        directoryPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
        List<StatusImage> videoStatuses = new ArrayList<>();
        File directory = new File(directoryPath);
        File[] files = directory.listFiles(new VideoFragment.VideoFileFilter());
        // Without the statuses folder the tab stays empty; ImageStatusStore toasts for both tabs.
        for (File file : files == null ? new File[0] : files) {
            // The filter accepts every directory, so a subfolder counts as a folder entry if it
            // holds a .mp4 file or any nested subfolder.
            if (file.isDirectory() && (file.listFiles(new VideoFragment.VideoFileFilter()).length > 0)) {
                videoStatuses.add(new StatusImage(file.getAbsolutePath(), true, null));
            } else {
                // Called once per accepted file on the thread running onCreateView.
                Bitmap bitmap = MediaUtils.thumbnail(file.getAbsolutePath(), 50, 50);
                videoStatuses.add(new StatusImage(file.getAbsolutePath(), false, bitmap));
            }
        }
        items =  videoStatuses;

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new StatusImageAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        getContext(),
                        recyclerView,
                        new VideoItemListener(this)
                )
        );
        return rootView;
    }

    public class VideoFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }
            // Only the lowercase .mp4 suffix matches, because endsWith is case-sensitive.
            return (file.getAbsolutePath().endsWith(".mp4"));
        }
    }
}
