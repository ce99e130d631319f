/*
 * Builds one row for each New in a News object's list, with a caption, a divider line and an
 * image. The divider is 1% of the screen height tall. The image area is as wide as the screen and
 * keeps the image's aspect ratio. Glide loads a bitmap from a URL made from the image id into that
 * area. Screen sizes are read once in the constructor and reused for every row, and a row's
 * progress bar is hidden once its bitmap has arrived.
 */
package com.zalmevio.liketv.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zalmevio.core.model.New;
import com.zalmevio.core.model.News;
import com.zalmevio.core.model.Size;
import com.zalmevio.liketv.DetailActivity;
import com.zalmevio.liketv.R;

import java.util.ArrayList;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;

public class ListDetailAdapter extends BaseAdapter {

	DetailActivity mDetailActivity;
	private LayoutInflater inflater = null;
	
	ArrayList<New> listNew;
	News mNews;
	/**
	 * Pixel sizes worked out once in the constructor from the display metrics.
	 */
	int PW_SCREEN = 0;
	int PW_LOADING = 0;
	int PH_LINE = 0;
	public ListDetailAdapter(DetailActivity activity, News mNews) {
		this.mDetailActivity = activity;
		this.mNews = mNews;
		listNew = mNews.getListNew();
		inflater = (LayoutInflater) mDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		PW_SCREEN = ExtraUtils.getDisplayInfo(activity).widthPixels;
		PW_LOADING = PW_SCREEN/10 ;
		// Dividing by 100.0F gives one percent of the screen height, cut down to a whole number by
		// the cast; for example, 1920 becomes 19.2 and then 19.
		PH_LINE = (int) (ExtraUtils.getDisplayInfo(activity).heightPixels/100.0F);
	}

	@Override
	public int getCount() {
		return listNew.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the Glide callbacks below can reach this row's progress bar.
		final HolderView mHolderView = new HolderView();
		View rowView = inflater.inflate(R.layout.item_list_detail, null);
		mHolderView.layoutImage = (RelativeLayout) rowView.findViewById(R.id.layoutImage);
		mHolderView.lineView = rowView.findViewById(R.id.lineView);
		mHolderView.lineView.getLayoutParams().height = PH_LINE;
		mHolderView.caption_img = (TextView) rowView.findViewById(R.id.caption_img);
		mHolderView.image = (ImageView) rowView.findViewById(R.id.image);
		mHolderView.progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
		New aNew = listNew.get(position);
		
		// The two tab characters indent the caption text.
		mHolderView.caption_img.setText("\t \t" + aNew.getCaptionImg());
		final String linkImage = "http://storage.mediahost.example/" + aNew.getImageId();
		
		// scale the image slot to the screen width, keeping the image's aspect ratio
		Size size = aNew.getSize();
		// Multiplying before dividing keeps integer precision; for example, on a 1080-pixel-wide
		// screen an 800x600 image gives 1080*600/800 = 810 pixels high. A width of zero would
		// throw an ArithmeticException.
		int pHNew = PW_SCREEN*size.getHeight()/size.getWidth();
		mHolderView.layoutImage.getLayoutParams().height = pHNew;
		Glide.with(mDetailActivity)
		.load(linkImage)
		.asBitmap()
		.skipMemoryCache(false)
		.animate(R.anim.fade_in)
		.thumbnail(0.01f)
		.into(new BitmapImageViewTarget(mHolderView.image) {
		             @Override
		   public void onResourceReady(Bitmap drawable, GlideAnimation anim) {
		       // The super call puts the bitmap into the ImageView and runs the fade animation;
		       // only after that is the spinner hidden.
		       super.onResourceReady(drawable, anim);
		       mHolderView.progressBar.setVisibility(View.GONE);
		   }
		   
		   @Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				super.onLoadFailed(e, errorDrawable);
				// On failure the progress bar stays visible and only the URL is logged.
				L.e("onLoadFailed", "linkImage = " + linkImage);
			}  

		});
		
		return rowView;
	}
	/**
	 * Groups one row's views so the callbacks built inside getView can reach them.
	 */
	public class HolderView{
		TextView caption_img;
		ImageView image;
		View lineView;
		RelativeLayout layoutImage;
		ProgressBar progressBar;
	}
}
