package com.tordeno.core.util;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.task.ApiClient;
import com.tordeno.home.HomeTabs;
import com.tordeno.profile.ProfileFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Dialog that downloads the current city's offline map archive from the server. On success the
 * archive path is stored under keyMapDownloadDir and key_download_map_completed is set, so the trip
 * map can read its tiles from it. The Cancel button (DismissDownloadListener) stops the download
 * and closes the dialog.
 */
public final class DownloadFileFragmentDialog extends DialogFragment {

	/** Server path of the offline map archive; the city id goes in the query. */
	static final String MAP_PATH = "/mobile/offline_map/";

	public TextView progressText;
	public ProgressBar progressBar;
	public Button cancelButton;

	/** The running download, null before the view is made. */
	MapDownloadTask download;

	public DownloadFileFragmentDialog() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutRes.widget_download_file, container, false);
		if (getDialog() != null) {
			getDialog().setTitle(getString(StringResources.dialog_title_download_maps));
		}

		progressText = (TextView) v.findViewById(ResourceIds.widget_download_file_text_progress);
		progressBar = (ProgressBar) v.findViewById(ResourceIds.widget_download_file_progress_bar);
		cancelButton = (Button) v.findViewById(ResourceIds.widget_download_file_button_cancel);
		cancelButton.setOnClickListener(new DismissDownloadListener(this));

		progressText.setText("0 KB");
		progressBar.setIndeterminate(true);

		// A dialog restored after a configuration change starts the download again.
		cancelDownload();
		download = new MapDownloadTask(this, Applic.getCityId(),
				new File(getActivity().getFilesDir(), "maps"));
		download.execute();
		return v;
	}

	/** Stops a running download; a finished or missing one is left alone. */
	public void cancelDownload() {
		CoreUtils.cancelTask(download);
	}

	@Override
	public void onDestroyView() {
		cancelDownload();
		super.onDestroyView();
	}

	final void showProgress(int kiloBytes) {
		if (progressText != null) {
			progressText.setText(kiloBytes + " KB");
		}
	}

	final void showResult(String path) {
		if (progressBar != null) {
			progressBar.setIndeterminate(false);
			progressBar.setMax(100);
			progressBar.setProgress(path != null ? 100 : 0);
		}
		if (progressText != null) {
			progressText.setText(path != null ? StringResources.download_completed
					: StringResources.generic_error_download_file);
		}
		if (cancelButton != null) {
			cancelButton.setText(StringResources.generic_ok);
		}
		if (path != null) {
			refreshProfile(getActivity());
		}
	}

	/** Hides the profile's download entry once the map is there. */
	private static void refreshProfile(FragmentActivity activity) {
		if (activity == null) {
			return;
		}
		try {
			Fragment page = activity.getSupportFragmentManager().findFragmentByTag(
					"android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + HomeTabs.PROFILE_TAB);
			if (page instanceof ProfileFragment && page.getView() != null
					&& ((ProfileFragment) page).profileController != null) {
				((ProfileFragment) page).profileController.updateDownloadVisibility();
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
	}

	/**
	 * Streams the archive into a file of the given directory, reporting the kilobytes read so far.
	 * Gives the file path, or null on error or cancel.
	 */
	static final class MapDownloadTask extends AsyncTask<Void, Integer, String> {
		final DownloadFileFragmentDialog dialog;
		final int cityId;
		final File directory;

		MapDownloadTask(DownloadFileFragmentDialog dialog, int cityId, File directory) {
			this.dialog = dialog;
			this.cityId = cityId;
			this.directory = directory;
		}

		@Override
		protected String doInBackground(Void... params) {
			File target = new File(directory, "offline_map_" + cityId + ".mbtiles");
			File partial = new File(directory, target.getName() + ".part");
			InputStream in = null;
			OutputStream out = null;
			boolean done = false;
			try {
				directory.mkdirs();
				in = ApiClient.download(MAP_PATH, "city_id=" + cityId, true);
				out = new FileOutputStream(partial);
				byte[] buffer = new byte[8192];
				long total = 0;
				int count;
				while ((count = in.read(buffer)) != -1) {
					if (isCancelled()) {
						return null;
					}
					out.write(buffer, 0, count);
					total += count;
					publishProgress((int) (total / 1024));
				}
				out.close();
				out = null;
				if (total == 0) {
					return null;
				}
				if (target.exists()) {
					target.delete();
				}
				done = partial.renameTo(target);
				return done ? target.getAbsolutePath() : null;
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Offline map download failed: " + e.getMessage(), e);
				return null;
			} finally {
				try {
					if (out != null) {
						out.close();
					}
					if (in != null) {
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!done) {
					partial.delete();
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			dialog.showProgress(values[0]);
		}

		@Override
		protected void onPostExecute(String path) {
			if (path != null) {
				AppPreferences.setMapDownloadDir(path);
				AppPreferences.setMapDownloadCompleted(true);
			}
			dialog.showResult(path);
		}
	}
}
