/*
 * Shows status images in a RecyclerView, one image per StatusImage entry, with Glide loading each
 * entry's path into the row's image view. The adapter keeps the caller's list by reference and
 * sets no click handling.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tormerex.livescore.R;

import java.util.List;

import app.models.StatusImage;

public class StatusImageAdapter extends RecyclerView.Adapter {


    public Context context;
    /**
     * Held by reference; getItemCount reads its size, so it must not be null.
     */
    public List<StatusImage> items;

    public StatusImageAdapter(Context context, List<StatusImage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Glide cancels any earlier load on a reused view before starting this one, so a recycled
        // row ends up with the image for its new position.
        Glide.with(this.context).load(this.items.get(i).path).into(((ImageHolder) viewHolder).thumb);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statussaver_adapter, viewGroup, false));
    }

    public class ImageHolder extends RecyclerView.ViewHolder {


        public ImageView thumb;

        public ImageHolder(View view) {
            super(view);
            this.thumb = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
