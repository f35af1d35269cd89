/*
 * Pager adapter over a list of views added with addPage. Each view is attached to the container
 * when its page is created and detached when it is destroyed, and the view itself serves as the
 * page key.
 */
package shared.transfer.app.core.welcome;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerAdapter extends PagerAdapter
{
	public List<View> views = new ArrayList<>();

	public void addPage(View view)
	{
		views.add(view);
	}

	@Override
	public int getCount()
	{
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = views.get(position);
		// A view can have only one parent, so a page must be destroyed before the pager asks for
		// it again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
