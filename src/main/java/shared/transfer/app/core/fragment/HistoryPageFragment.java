/*
 * Reads the folder once, when the view is created, and shows plain file names, with an empty-text
 * message when there are none.
 */
package shared.transfer.app.core.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.evvavex.fast.filetransfer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Lists the files received into the app's folder on external storage, newest first.
public class HistoryPageFragment extends ListFragment
{
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The folder is named by the app_name string; listFiles gives null when the folder is
		// missing, and then the list is left empty.
		File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
		List<String> names = new ArrayList<>();

		if (files != null) {
			// Comparing b against a sorts by lastModified descending: times 2000000000 and
			// 1000000000 put the first file last.
			Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

			for (File file : files)
				names.add(file.getName());
		}

		setEmptyText(getString(R.string.history_empty));
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
	}
}
