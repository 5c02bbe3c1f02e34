package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.tormerex.livescore.R;
import com.tormerex.livescore.activities.InstaSaverPreviewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-size preview pages over files. .mp4 pages get a play button that hands the file to an
 * external viewer.
 */
public class InstaPreviewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

	// Constructor
	public InstaPreviewPagerAdapter(Context context, ArrayList<File> items, InstaSaverPreviewActivity activity) {
		this.context = context;
		this.files = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@SuppressLint("WrongConstant")
	@Override
	public Object instantiateItem(ViewGroup viewGroup, final int position) {
		View view = null;
		// Inflated unattached, then added at index 0 and returned as the page's key object.
		view = inflater.inflate(R.layout.instapreview_adapter, viewGroup, false);

		ImageView imageView = (ImageView) view.findViewById(R.id.img_fullview);

		final ImageView button = (ImageView) view.findViewById(R.id.img_play);
		com.bumptech.glide.Glide.with(context).load(files.get(position).getPath()).into(imageView);

		// Check if File is a Video File
		if (files.get(position).getName().substring(files.get(position).getName().lastIndexOf(".")).equals(".mp4")) {
			// Same case-sensitive .mp4 rule as FileAdapter. Here a name without a dot makes
			// substring throw uncaught.
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start Video Viewer Intent
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", files.get(position)), "video/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				context.startActivity(intent);
			}
		});

		viewGroup.addView(view, 0);

		return view;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returns null, and restoreState ignores its arguments, so no page state survives a save.
		return null;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view object that instantiateItem returned.
		container.removeView((View) object);
	}

	/**
	 * The key object is the page view itself, so equality identifies the page.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// return true if object is associated with the view
		return view.equals(object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every item position is reported as changed
		return POSITION_NONE;
	}

	// Global Variables
	public Context context;
	public ArrayList<File> files;
	public LayoutInflater inflater;

}
