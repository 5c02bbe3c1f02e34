/*
 * Lists wallpaper images and opens WallpaperSetActivity for the tapped one. Each row is inflated
 * in onCreateViewHolder, and WallpaperHolder finds its layout and image view. onBindViewHolder
 * loads the item's image URL with Glide and sets a click listener that passes that URL on under
 * the imageurl key.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tormerex.livescore.R;
import com.tormerex.livescore.activities.WallpaperSetActivity;

import java.util.ArrayList;

import app.models.Wallpaper;

public class WallpaperAdapter extends RecyclerView.Adapter {
public Activity activity;
public ArrayList<Wallpaper> items;

    public WallpaperAdapter(ArrayList<Wallpaper> items, Activity activity) {
        this.items = new ArrayList<>();
        // The caller's list is kept by reference, so changes to it show only after the adapter is
        // notified.
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WallpaperHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_adapter, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        // onCreateViewHolder only returns WallpaperHolder, so this check holds for every row.
        if (holder instanceof WallpaperHolder) {
            final WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
            // Turns off reuse of this holder by RecyclerView, so each bound row keeps its own
            // holder.
            wallpaperHolder.setIsRecyclable(false);
            try {
                Glide.with(this.activity).load(this.items.get(i).imageUrl).into(wallpaperHolder.image);

            } catch (IllegalArgumentException e) {
                // Glide.with throws IllegalArgumentException for a destroyed activity; the image
                // load is skipped, and the click listener is still attached.
                e.printStackTrace();
            }
            wallpaperHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The URL is read at tap time, from the item then at index i.
                    String url = items.get(i).imageUrl;
                    Intent intent = new Intent(activity, WallpaperSetActivity.class);
                    // The receiving screen has to read the URL with the same imageurl key.
                    intent.putExtra("imageurl", url);
                    activity.startActivity(intent);

                }
            });
        }
    }

    public class WallpaperHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView image;


        public WallpaperHolder(View view) {
            super(view);

            this.layout = (RelativeLayout) view.findViewById(R.id.rel_mainlayout);
            this.image = (ImageView) view.findViewById(R.id.album_image);

        }
    }
}
