/*
 * Shows downloaded videos as cards and opens a fetching screen for the tapped one. The constructor
 * copies the first list into items, keeps the fourth list as sourceItems and records the screen
 * size that each new holder uses to size its thumbnail and card. Binding reads items and
 * sourceItems at the same index, so the two lists run in parallel. A tap sets the static selected
 * path in ChooseVideoActivity, makes sure a per-position folder exists and starts
 * VideoFetchingActivity with the position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tormerex.livescore.R;
import com.tormerex.livescore.activities.ChooseVideoActivity;
import com.tormerex.livescore.activities.VideoFetchingActivity;

import java.io.File;
import java.util.ArrayList;

import app.models.DownloadedVideo;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the adapter's own list, filled by addAll in the constructor, so later changes to the
     * caller's list are not seen.
     */
    public ArrayList<DownloadedVideo> items = new ArrayList<>();
    public Context context;
    public int screenHeight, screenWidth;
    /**
     * Held by reference and indexed by the same position as items, so it needs at least as many
     * entries as items.
     */
    public ArrayList<DownloadedVideo> sourceItems = new ArrayList<>();

    public class VideoCardHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView thumb;

        public VideoCardHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.rl_imagethumb);
            thumb = (ImageView) view.findViewById(R.id.ivVideoThumb);
            // Example: on a 1080 x 1920 screen both views get 1040 x 810 px (1080 - 40 wide, 960 -
            // 150 high). The sizes come from the outer adapter's fields, which the constructor
            // sets before any holder is created.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth - 40, (screenHeight / 2) - 150);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth - 40, (screenHeight / 2) - 150);
            RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.bottom);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            thumb.setLayoutParams(layoutParams);
            // Only the card gets the 10 px margins. Both views are centred horizontally.
            layoutParams2.setMargins(10, 10, 10, 10);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cardView.setLayoutParams(layoutParams2);
        }
    }

    @SuppressLint("WrongConstant")
    public VideoListAdapter(Context context, ArrayList localVideos, ArrayList thumbVideos, ArrayList sourceItems) {
        this.context = context;
        this.sourceItems = sourceItems;
        this.items.addAll(localVideos);
        Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions; RecyclerView only uses them when stable ids are turned on.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Every position is its own view type, so RecyclerView never hands a holder made for one
        // position to another, and each row gets its own holder.
        return i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        try {
            VideoCardHolder videoCardHolder = (VideoCardHolder) viewHolder;
            // Example: a url ending in /clips/match.mp4 splits to a last segment of match.mp4.
            String[] segments = this.items.get(i).url.split("/");
            String fileName = segments[segments.length - 1];
            this.items.get(i).url.split("/");
            this.items.get(i).url.toString();
            // If sourceItems is shorter than items, this throws IndexOutOfBoundsException, and the
            // catch below leaves the row with no thumbnail load and no click listener.
            String thumbUrl = this.sourceItems.get(i).url;
            // Only downloaded entries get a thumbnail load; otherwise the view keeps whatever the
            // layout shows.
            if (this.items.get(i).downloaded) {
                new File(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + this.context.getResources().getString(R.string.app_name) + "/.downloadvideo1/" + fileName);
                Glide.with(this.context).load(thumbUrl).placeholder(R.drawable.customplaceholder).into(videoCardHolder.thumb);
            }
            videoCardHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: for position 3 the selected path becomes storagePath followed by
                    // video_3/, with a trailing slash, while the folder made below is named
                    // without one.
                    ChooseVideoActivity.selectedPath = ChooseVideoActivity.storagePath + "video_" + i + "/";
                    File file = new File(ChooseVideoActivity.storagePath + "video_" + i);
                    if (!file.exists()) {
                        // mkdir creates only the last folder, so storagePath itself must already
                        // exist for video_N to be made.
                        file.mkdir();
                    }
                    Intent intent = new Intent(VideoListAdapter.this.context, VideoFetchingActivity.class);
                    // Needed because context need not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The position passed on is the same index used in the folder name above.
                    intent.putExtra("position", i);
                    VideoListAdapter.this.context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Any failure during bind, such as a missing index or a null url, is printed, and the
            // row is left partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.musicbit_adapter, viewGroup, false));
    }
}
