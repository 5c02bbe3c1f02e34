/*
 * Shows the .jpg and .png files from the WhatsApp statuses folder on external storage as a
 * two-column grid. onCreateView lists the folder through loadStatuses and MediaFileFilter. It
 * stores the result in the static items list, which the click listeners also write, and wraps that
 * list in a StatusImageAdapter. If loading or grid setup throws, a custom toast reading No Status
 * Found ! is shown in place of the list.
 */
package app.statussaver.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaUtils;

import app.adapters.StatusImageAdapter;
import app.media.RecyclerItemClickListener;
import app.models.StatusImage;

import app.util.ToastHelper;

import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ImageStatusStore extends Fragment
{
    public StatusImageAdapter adapter;
    /**
     * Static, so one list is shared by every instance. It is replaced on each onCreateView and by
     * WhatsAppItemListener and SavedItemListener.
     */
    public static List<StatusImage> items;

    public View rootView;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public String directoryPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photovideosaved_fragment, container, false);
        // VideoFragment lists this same folder; concatenation uses the File's toString, the root
        // path, followed by the fixed suffix.
        directoryPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";

        // Any exception here lands in the catch below. That includes the NullPointerException
        // thrown when listFiles returns null because the folder is missing or unreadable.
        try {
            items = loadStatuses(directoryPath);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new StatusImageAdapter(getActivity(), items);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            // the fragment's cached layout inflater, created on demand
            LayoutInflater fragmentInflater = getLayoutInflater();
            View layout = fragmentInflater.inflate(R.layout.custom_toast,
                    (ViewGroup) rootView.findViewById(R.id.custom_toast_layout));
            CustomTextView text = (CustomTextView) layout.findViewById(R.id.txt_toast);
            text.setText("No Status Found !");
            Toast toast = new Toast(getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            ToastHelper.show(toast, Gravity.BOTTOM, 0, 150, layout);
        }

        // If loading threw before the view lookup, recyclerView is still unset on a fresh
        // instance, so no click handling is added.
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(
                            getContext(),
                            recyclerView,
                            new WhatsAppItemListener(this)
                    )
            );
        }
        return rootView;
    }

    /**
     * A subfolder holding at least one match becomes a folder entry with no bitmap. Every other
     * accepted entry gets a thumbnail from MediaUtils.thumbnail using its absolute path.
     */
    public final List<StatusImage> loadStatuses(String path) {
        List<StatusImage> videoStatuses = new ArrayList<>();
        File directory = new File(path);
        // Subfolders always pass MediaFileFilter, so they reach the loop alongside image files.
        File[] files = directory.listFiles(new MediaFileFilter());
        for (File file : files) {
            // A subfolder with no accepted entries fails this test and falls to the else branch,
            // so it is listed as a plain item.
            if (file.isDirectory() && (file.listFiles(new MediaFileFilter()).length > 0)) {
                // Folder entries keep the path part of the provider content URI, not the
                // file-system path used by the else branch and by SavedFragment.
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.tormerex.livescore.provider", file);
                videoStatuses.add(new StatusImage(uri.getPath(), true, null));
            } else {
                Bitmap bitmap = MediaUtils.thumbnail(file.getAbsolutePath(), 50, 50);
                videoStatuses.add(new StatusImage(file.getAbsolutePath(), false, bitmap));
            }
        }
        return videoStatuses;
    }

    public class MediaFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }
            // String.endsWith is case-sensitive, so a name such as photo.JPG is rejected.
            return file.getAbsolutePath().endsWith(".jpg") || file.getAbsolutePath().endsWith(".png");
        }
    }
}
