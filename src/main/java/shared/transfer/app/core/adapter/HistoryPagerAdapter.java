/*
 * Pager adapter whose pages come from the public entries list. Each page is a fragment of the
 * entry's class, created with the entry's arguments, and its id comes from the entry.
 */
package shared.transfer.app.core.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryPagerAdapter extends FragmentPagerAdapter
{
	public List<PageEntry> entries = new ArrayList<>();
	private final Context mContext;

	public HistoryPagerAdapter(Context context, FragmentManager fragmentManager)
	{
		super(fragmentManager);
		mContext = context;
	}

	@Override
	public Fragment getItem(int position)
	{
		PageEntry entry = entries.get(position);
		// Fragment.instantiate creates the fragment by reflection, so each class needs a public
		// no-argument constructor; null arguments are allowed.
		return Fragment.instantiate(mContext, entry.clazz.getName(), entry.arguments);
	}

	@Override
	public int getCount()
	{
		return entries.size();
	}

	@Override
	public long getItemId(int position)
	{
		// FragmentPagerAdapter tags its fragments by this id. Ids must therefore be unique among
		// entries, or an existing fragment is handed back for a different page.
		return entries.get(position).id;
	}

	public static class PageEntry
	{
		public long id;
		public Class<? extends Fragment> clazz;
		public Bundle arguments;

		public PageEntry(long id, Class<? extends Fragment> clazz, Bundle arguments)
		{
			this.id = id;
			this.clazz = clazz;
			this.arguments = arguments;
		}
	}
}
