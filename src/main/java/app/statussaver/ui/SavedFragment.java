/*
 * Lists the app's own saved folder on external storage, images and .mp4 videos together, as a
 * two-column grid. onCreateView creates the folder if needed and fills the static items list
 * through loadStatuses and SavedFileFilter. It then attaches a StatusImageAdapter and a
 * SavedItemListener bound to the same folder path, and shows the nodatafound view when the list is
 * empty. SavedItemListener later calls loadStatuses on this fragment again to relist the folder.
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
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class SavedFragment extends Fragment{
    public StatusImageAdapter adapter;
    public static List<StatusImage> items;

    public View rootView;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public String directoryPath;
    public CustomTextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photovideosaved_fragment, container, false);

        String storagePath = Environment.getExternalStorageDirectory().toString();
        File savedDirectory = new File(storagePath + "/MBit-StatusSaver");
        // Creates the folder and any missing parents so that a first run lists an empty folder.
        // The boolean result, false when the folder already exists, is ignored.
        savedDirectory.mkdirs();

        directoryPath = Environment.getExternalStorageDirectory() + "/MBit-StatusSaver";
        items = loadStatuses(directoryPath);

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
                        new SavedItemListener(this, directoryPath)
                )
        );

        emptyView = (CustomTextView) rootView.findViewById(R.id.nodatafound);
        // loadStatuses always returns a list, so items is never null here and this check only
        // chooses between the empty message and the grid.
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        return rootView;
    }

    public final List<StatusImage> loadStatuses(String path) {
        List<StatusImage> videoStatuses = new ArrayList<>();
        File directory = new File(path);
        File[] files = directory.listFiles(new SavedFileFilter());
        // Without a readable saved folder the list stays empty.
        for (File file : files == null ? new File[0] : files) {
            // Matches ImageStatusStore.loadStatuses except that folder entries keep their absolute
            // path; an empty subfolder still falls to the else branch.
            if (file.isDirectory() && (file.listFiles(new SavedFileFilter()).length > 0)) {
                videoStatuses.add(new StatusImage(file.getAbsolutePath(), true, null));
            } else {
                Bitmap bitmap = MediaUtils.thumbnail(file.getAbsolutePath(), 50, 50);
                videoStatuses.add(new StatusImage(file.getAbsolutePath(), false, bitmap));
            }
        }
        return videoStatuses;
    }

    public class SavedFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }
            // This filter takes images and videos together, so grid positions here count both
            // kinds.
            return file.getAbsolutePath().endsWith(".jpg")
                    || file.getAbsolutePath().endsWith(".png")
                    || file.getAbsolutePath().endsWith(".mp4");
        }
    }
}
