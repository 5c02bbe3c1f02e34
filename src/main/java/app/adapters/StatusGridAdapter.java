package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tormerex.livescore.R;
import com.tormerex.livescore.activities.VideoPlayActivity;
import com.tormerex.livescore.activities.VideoStatusActivity;

import java.util.ArrayList;

import app.media.Constants;
import app.models.StatusItem;

/**
 * Grid of StatusItem thumbnails. Tapping a cell opens VideoPlayActivity with that item's path.
 */
public class StatusGridAdapter extends BaseAdapter {

	// Constructor
	@SuppressLint("WrongConstant")
	public StatusGridAdapter(Activity activity, ArrayList<StatusItem> items) {
		// Paramater Initialization
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs change whenever items is reordered or shrinks.
		return position;
	}

	@Override
	public View getView(final int position, View child, ViewGroup parent) {
		// Inflate Layout if NULL
		if (child == null) {
			// Inflated with a null parent, so the layout_* attributes on the layout's root are not
			// applied.
			child = inflater.inflate(R.layout.downloadedvideo_adapter, null);
		}

		// Find Main Layout
		RelativeLayout layout = (RelativeLayout) child.findViewById(R.id.rel_mainlayout);

		// Load Thumbnail into ImageView
		ImageView imageView = (ImageView) child.findViewById(R.id.videoThumb);
		com.bumptech.glide.Glide.with(activity).load(items.get(position).path).centerCrop().into(imageView);

		// Set Layout Click Event
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start Video Player Activity
				VideoStatusActivity.isActive = true;
				// isActive is set before the player starts. The player gets the path under
				// Constants.videoPathKey, and path must be non-null because toString is called on
				// it. The listener is replaced on each getView, so a recycled cell opens its
				// current item.
				Intent videoPlayerIntent = new Intent(activity, VideoPlayActivity.class);
				videoPlayerIntent.putExtra(Constants.videoPathKey, items.get(position).path.toString());
				activity.startActivity(videoPlayerIntent);
			}
		});

		return child;
	}

	// Global Member Variables
	public Activity activity;
	public LayoutInflater inflater;
	public ArrayList<StatusItem> items;

}
