package app.makeup.render;

import android.database.DataSetObservable;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.FullScreenViewActivity;

import java.util.ArrayList;

import m0.a_2;

/**
 * Keeps the caller's image list by reference; later changes to that list show here.
 */
public final class FullScreenPagerAdapter extends a_2
{
	public final FullScreenViewActivity activity;
	public final ArrayList images;

	public FullScreenPagerAdapter(FullScreenViewActivity activity, ArrayList arraylist)
	{
		new DataSetObservable();
		this.activity = activity;
		images = arraylist;
	}
}
