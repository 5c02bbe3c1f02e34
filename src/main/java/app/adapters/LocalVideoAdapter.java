/*
 * Lists local video files, one row per path string, each with a thumbnail sized from the screen
 * and three click handlers. The constructor reads the display size once and fixes the thumbnail
 * dimensions. Each bind then builds a file URI from the row's path, gives the thumbnail view those
 * dimensions and lets Glide load it. It then attaches open, share and delete listeners that each
 * receive this adapter and the row position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tormerex.livescore.R;

import java.io.File;
import java.util.ArrayList;

public class LocalVideoAdapter extends RecyclerView.Adapter {

    public Context context;
    public Activity activity;
    /**
     * The caller's list is kept by reference, so adding or removing paths there changes
     * getItemCount, and the adapter must be notified for the rows to update.
     */
    public ArrayList<String> paths;
    /**
     * Computed once in the constructor and not recalculated afterwards, so every row uses the same
     * size.
     */
    public int thumbWidth, thumbHeight;

    public Display display;
    public WindowManager windowManager;
    public DisplayMetrics metrics;
    public File currentFile;

    @SuppressLint("WrongConstant")
    public LocalVideoAdapter(Context context, Activity activity, ArrayList<String> paths) {
        this.paths = new ArrayList<>();
        this.context = context;
        this.activity = activity;
        this.paths = paths;
        // The display metrics give the screen size in pixels, which sets the thumbnail size.
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.display = this.windowManager.getDefaultDisplay();
        this.metrics = new DisplayMetrics();
        this.display.getMetrics(this.metrics);
        this.thumbWidth = this.metrics.widthPixels / 2;
        // Example: a 1080 x 1920 screen gives a 540 x 860 px thumbnail, since half the height is
        // 960 and 100 is subtracted.
        this.thumbHeight = (this.metrics.heightPixels / 2) - 100;
    }


    public class VideoThumbHolder extends RecyclerView.ViewHolder {

        public ImageView deleteButton;
        public ImageView shareButton;
        public ImageView thumb;


        public VideoThumbHolder(View view) {
            super(view);
            this.thumb = (ImageView) view.findViewById(R.id.ivVideoThumb);
            this.shareButton = (ImageView) view.findViewById(R.id.ivBtnshare);
            this.deleteButton = (ImageView) view.findViewById(R.id.ivBtnDelete);
        }
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }


    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        VideoThumbHolder videoThumbHolder = (VideoThumbHolder) viewHolder;

        // Reassigned on every bind, so it holds the file of whichever row was bound last, not
        // necessarily the row that is later clicked.
        currentFile = new File(this.paths.get(position));

        Uri parse = Uri.parse(new StringBuilder("file://").append(paths.get(position).toString()).toString());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(thumbWidth, thumbHeight);
        // Centres the thumbnail in its row.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoThumbHolder.thumb.setLayoutParams(layoutParams);
        Glide.with(this.context).load(parse.toString()).placeholder(R.drawable.customplaceholder).into(videoThumbHolder.thumb);

        // Each listener captures the position at bind time; if paths changes without a rebind, a
        // click uses the index it was given, which may now point to a different path.
        videoThumbHolder.itemView.setOnClickListener(new OpenVideoListener(this, position));
        videoThumbHolder.shareButton.setOnClickListener(new ShareListener(this, position));
        videoThumbHolder.deleteButton.setOnClickListener(new DeleteListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the XML layout params apply.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mbitcreation_adapter, viewGroup, false);
        return new VideoThumbHolder(inflate);
    }
}
