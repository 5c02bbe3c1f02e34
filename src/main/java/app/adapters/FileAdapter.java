/*
 * RecyclerView adapter that shows saved files as thumbnails and marks .mp4 files with a play icon.
 * Each bound row gets a PostPreviewClickListener, which reaches the hosting screen through the
 * activity field. The list is kept by reference, so changes the caller makes show up after a
 * notify call.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormerex.livescore.R;

import java.io.File;
import java.util.ArrayList;

import app.ui.listeners.FileClickListener;

public class FileAdapter extends RecyclerView.Adapter {

	// Constructor
	public FileAdapter(Context context, ArrayList<File> items, FileClickListener activity) {
		this.context = context;
		this.files = items;
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty rather than throwing.
		if (files == null) {
			return 0;
		}

		return files.size();
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PostViewHolder viewHolder = (PostViewHolder) holder;
		File file = files.get(position);

		// A name with no dot, e.g. "clip", makes lastIndexOf return -1 and substring throw. The
		// catch then leaves the icon with the recycled holder's old visibility and loads no
		// thumbnail. The match is case-sensitive, so "a.MP4" gets no icon.
		try {
			// Check if File is a Video File
			if (file.getName().substring(file.getName().lastIndexOf(".")).equals(".mp4")) {
				viewHolder.playIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.playIcon.setVisibility(View.GONE);
			}

			// Load Local Image into ImageView
			com.bumptech.glide.Glide.with(context).load(file.getPath()).into(viewHolder.thumb);
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		// Set outside the try, so every row stays clickable even when its thumbnail step fails.
		viewHolder.mainLayout.setOnClickListener(new PostPreviewClickListener(this, position, file));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// Inflate the Item Layout
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instapost_adapter, viewGroup, false);
		return new PostViewHolder(view);
	}

	// Post ViewHolder Class
	public class PostViewHolder extends RecyclerView.ViewHolder {

		public PostViewHolder(View itemView) {
			super(itemView);

			// Initialize Class Member Variables
			this.itemView = itemView;

			// Set Layout RelativeLayout
			mainLayout = (RelativeLayout) itemView.findViewById(R.id.rel_main);

			// Initialize Image View and Play Icon
			thumb = (ImageView) this.itemView.findViewById(R.id.iv_image);
			playIcon = (ImageView) this.itemView.findViewById(R.id.iv_play);
		}

		// Global Variables
		public View itemView;
		public RelativeLayout mainLayout;
		public ImageView playIcon;
		public ImageView thumb;

	}

	// Global Variables
	public FileClickListener activity;
	public Context context;
	public ArrayList<File> files;

}
