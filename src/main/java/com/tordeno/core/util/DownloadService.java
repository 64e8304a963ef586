package com.tordeno.core.util;

import com.tordeno.Applic;

import java.io.File;

/**
 * Place of the files the app downloads (the unzipped content archive).
 */
public final class DownloadService {

	private DownloadService() {
	}

	/** The app's download folder, created when missing; no trailing "/". */
	public static String getDownloadDirectory() {
		File directory = new File(Applic.getInstance().getFilesDir(), "downloads");
		if (!directory.exists()) {
			directory.mkdirs();
		}
		return directory.getAbsolutePath();
	}
}
