/*
 * Opens StatusSaverPreviewActivity for the tapped image in ImageStatusStore's grid, sending the
 * index as pos and the path as position. It sets StatusSaverActivity.isRunning to false first.
 */
package app.statussaver.ui;

import android.content.Intent;
import android.view.View;

import app.media.RecyclerItemClickListener;

import com.tormerex.livescore.activities.StatusSaverActivity;
import com.tormerex.livescore.activities.StatusSaverPreviewActivity;

public class WhatsAppItemListener implements RecyclerItemClickListener.ItemClickCallback{
    public final ImageStatusStore fragment;

    public WhatsAppItemListener(ImageStatusStore fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        StatusSaverActivity.isRunning = false;
        // SavedItemListener may have put the saved folder's listing here; the preview reads this grid's.
        ImageStatusStore.items = fragment.adapter.items;
        Intent intent = new Intent(fragment.getContext(), StatusSaverPreviewActivity.class);
        intent.putExtra("pos", position);
        // This is read through the instance, but items is the static field just set from the
        // adapter, so the index matches what the grid shows.
        intent.putExtra("position", fragment.items.get(position).path);
        fragment.startActivity(intent);
    }
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
