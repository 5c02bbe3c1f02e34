/*
 * Lists video statuses, each with a title and a thumbnail, and opens a player for the tapped one.
 * onCreateViewHolder inflates the row and VideoStatusHolder looks up its three views.
 * onBindViewHolder fills them from the item at that position and sets a click listener. The
 * listener clears the static VideoStatusActivity.isActive flag and starts VideoPlayActivity with
 * the video URL and title.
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
import com.tormerex.livescore.activities.VideoPlayActivity;
import com.tormerex.livescore.activities.VideoStatusActivity;
import com.tormerex.livescore.common.CustomTextView;

import java.util.ArrayList;

import app.models.VideoStatus;

public class VideoStatusAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * The empty list is replaced by the constructor argument, so the adapter shares the caller's
     * list.
     */
    public ArrayList<VideoStatus> items = new ArrayList<>();


    public VideoStatusAdapter(ArrayList<VideoStatus> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoStatusHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videostatus_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        // onCreateViewHolder only returns VideoStatusHolder, so this check passes for every row
        // here.
        if (holder instanceof VideoStatusHolder) {
            final VideoStatusHolder statusHolder = (VideoStatusHolder) holder;
            // RecyclerView will not reuse this holder for another position, so new holders are
            // created as rows scroll into view.
            statusHolder.setIsRecyclable(false);
            try {
                statusHolder.titleView.setText(this.items.get(i).title);
                Glide.with(this.activity).load(this.items.get(i).thumbUrl).into(statusHolder.thumb);

            } catch (IllegalArgumentException e) {
                // Glide.with throws IllegalArgumentException for a destroyed activity; catching it
                // skips the thumbnail load but still lets the click listener be set below.
                e.printStackTrace();
            }
            statusHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static flag is cleared before the player is started.
                    VideoStatusActivity.isActive = false;

                    // Read at click time, so the url and title come from whatever item sits at
                    // index i when the row is tapped.
                    String url = items.get(i).videoUrl;
                    String title = items.get(i).title;

                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                    // The extras are stored under videourl and videoname, and the receiving screen
                    // has to read them with the same keys.
                    intent.putExtra("videourl", url);
                    intent.putExtra("videoname", title);
                    activity.startActivity(intent);

                }
            });
        }
    }

    public class VideoStatusHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView thumb;
        public CustomTextView titleView;

        public VideoStatusHolder(View view) {
            super(view);

            this.layout = (RelativeLayout) view.findViewById(R.id.rel_mainlayout);
            this.thumb = (ImageView) view.findViewById(R.id.img_videothumb);
            this.titleView = (CustomTextView) view.findViewById(R.id.txt_videotitle);
        }
    }
}
