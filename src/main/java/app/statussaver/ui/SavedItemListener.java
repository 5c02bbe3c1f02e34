/*
 * Opens StatusSaverPreviewActivity for an item in SavedFragment's grid. The file extension decides
 * which shared static list is overwritten with a fresh listing of the saved folder before the
 * index and path are sent. Unlike the other two listeners, it sets StatusSaverActivity.isRunning
 * to true.
 */
package app.statussaver.ui;

import android.content.Intent;
import android.view.View;

import app.adapters.StatusImageAdapter;
import app.media.RecyclerItemClickListener;

import com.tormerex.livescore.activities.StatusSaverActivity;
import com.tormerex.livescore.activities.StatusSaverPreviewActivity;

public class SavedItemListener implements RecyclerItemClickListener.ItemClickCallback {
    public final SavedFragment fragment;
    public final String directory;

    public SavedItemListener(SavedFragment fragment, String directory) {
        this.fragment = fragment;
        this.directory = directory;
    }

    @Override
    public void onItemClick(View view, int position) {
        StatusSaverActivity.isRunning = true;
        // Folder entries and any other names match neither branch, so clicking them does nothing.
        if (fragment.items.get(position).path.endsWith(".jpg") || fragment.items.get(position).path.endsWith(".png")) {
            ImageStatusStore.items = fragment.loadStatuses(directory);
            fragment.adapter = new StatusImageAdapter(fragment.getActivity(), ImageStatusStore.items);
            Intent intent = new Intent(fragment.getContext(), StatusSaverPreviewActivity.class);
            intent.putExtra("pos", position);
            intent.putExtra("position", ImageStatusStore.items.get(position).path);
            fragment.startActivity(intent);
        } else if (fragment.items.get(position).path.endsWith(".mp4")) {
            // The whole saved listing, images included, goes into VideoFragment.items. For
            // example, a click on position 3 sends pos 3 and the path at index 3 of the new list,
            // which is the tapped file only while the folder is unchanged since the grid was
            // built.
            VideoFragment.items = fragment.loadStatuses(directory);
            fragment.adapter = new StatusImageAdapter(fragment.getActivity(), VideoFragment.items);
            Intent intent = new Intent(fragment.getContext(), StatusSaverPreviewActivity.class);
            intent.putExtra("pos", position);
            intent.putExtra("position", VideoFragment.items.get(position).path);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
