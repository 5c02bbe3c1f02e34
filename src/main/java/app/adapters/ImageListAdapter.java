package app.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tormerex.livescore.R;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

/**
 * RecyclerView adapter over image path strings. Tapping any item opens the gallery.
 */
public class ImageListAdapter extends RecyclerView.Adapter {

	// Constructor
	public ImageListAdapter(Context context, ArrayList<String> items) {
		// Parameter Initialization
		this.context = context;
		this.paths = items;

		// Determine Screen Size Information
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	}

	@Override
	public int getItemCount() {
		// paths must be non-null; unlike FileAdapter there is no null check.
		return paths.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Get the individual Object from List
		ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

		// Below, an empty path skips the load, so a recycled holder keeps its previous thumbnail.
		// A null entry throws from equals.
		new StringBuilder("").append(paths.get(position));

		// Check if Path is Valid
		if (!paths.get(position).equals("")) {
			// Load Image into ImageView
			Glide.with(context).load(paths.get(position)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewHolder.thumb);
		}

		// Set onClick Listener
		imageViewHolder.itemView.setOnClickListener(new ChoosePhotoClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflate the Item Layout
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagelist_adapter, parent, false);
		// Child views are looked up once in the holder, and bind reuses them.
		return (new ImageViewHolder(itemView));
	}

	// Image ViewHolder Class
	public class ImageViewHolder extends RecyclerView.ViewHolder {

		public ImageViewHolder(View view) {
			super(view);

			// Initialize UI Related Variables
			thumb = (SelectableRoundedImageView) view.findViewById(R.id.img_thumb);
			ImageView img_add = (ImageView) view.findViewById(R.id.img_thumb_add);

			// Initialize UI Related Variables
			container = (RelativeLayout) view.findViewById(R.id.relative_images);

			// Set the LayoutParams Object
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
			container.setLayoutParams(layoutParams);
		}

		// Global Variables
		public SelectableRoundedImageView thumb;
		public RelativeLayout container;

	}

	// Global Variables
	public ArrayList<String> paths;
	public Context context;

}
