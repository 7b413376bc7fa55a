/*
 * Routes a click to the activity's back or save handler, fixed by the mode given at construction.
 */
package app.makeup.render;

import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.LipBlushFoundationActivity;

public final class LipBlushClickListener implements android.view.View.OnClickListener
{
	public final int index;
	public final LipBlushFoundationActivity activity;

	@Override
	public final void onClick(View view)
	{
		switch (index)
		{
		case 0:
			activity.onBackClicked(view);
			break;

		// Any mode other than 0 saves, so 1, 2 or -1 all reach onSaveClicked.
		default:
			activity.onSaveClicked(view);
			break;
		}
	}

	public LipBlushClickListener(LipBlushFoundationActivity activity, int mode)
	{
		this.index = mode;
		this.activity = activity;
	}
}
