/*
 * Pages through a list of image path strings full screen. Each page is a new ImageView that Glide
 * loads from the string at its position; the view is added to the pager's container and returned
 * as the page key. Because the key is the view itself, isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package app.makeup.render;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.FullScreenViewActivity;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

public final class FullScreenPagerAdapter extends PagerAdapter
{
	public final FullScreenViewActivity activity;
	public final ArrayList images;

	public FullScreenPagerAdapter(FullScreenViewActivity activity, ArrayList arraylist)
	{
		new DataSetObservable();
		this.activity = activity;
		images = arraylist;
	}

	@Override
	public final int getCount()
	{
		return images.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	// One page shows the photo at that position, fitted to the screen.
	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		ImageView page = new ImageView(activity);
		// Every list entry must be a String, or this cast throws when that page is created.
		Glide.with(activity).load((String) images.get(position)).into(page);
		container.addView(page);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
