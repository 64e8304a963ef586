package com.tordeno.core.database;

import static com.tordeno.core.util.CoreUtils.log;
import static com.tordeno.core.util.CoreUtils.logTag;
import static com.tordeno.core.util.LogLevel.DEBUG;
import static com.tordeno.core.util.LogLevel.WARN;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.util.CoreUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Database Utils
 */
public final class DatabaseUtils {

	/**
	 * Opens the writable database through the given helper.
	 * 
	 * @return the database instance or null on error
	 */
	public static SQLiteDatabase openWritableDatabase(SQLiteOpenHelper sqLiteOpenHelper) {
		// Null means the helper threw. The exception is only printed, so callers must check for
		// null before use.
		SQLiteDatabase db = null;
		try {
			String myPath = getDatabasePath() + DatabaseConfig.databaseName;
			db = sqLiteOpenHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}

	/**
	 * Check if database exists
	 * 
	 * @return true if exists, false otherwise
	 */
	public static boolean databaseExists() {
		// Existence here means a read-only open succeeded, not just that a file is present. A
		// corrupt or unreadable file counts as missing.
		SQLiteDatabase db = null;
		try {
			db = openDatabase();
		} catch (SQLiteException e) {
			log(WARN, logTag, "Database doest exist yet");
		}

		if (db != null) {
			// Closed at once so the check leaves no open handle behind.
			db.close();
		}

		return db != null;
	}

	/**
	 * Unzips the database from the assets into the application database
	 * folder.
	 * */
	public static boolean copyDatabase(final Context context) throws IOException {
		try {
			log(DEBUG, logTag, "DB - Entrou - copyDataBase");

			// CREATE DATABASE FOLDER
			File f = new File(getDatabasePath());
			if (!f.exists()) {
				f.mkdir();
			}

			// UNZIP DATABASE
			String unzipDestinationFolder = getDatabasePath();

			log(DEBUG, logTag, "DB - Iniciando Zip to InputStream");
			// The asset must be named exactly as the database plus ".zip".
			InputStream is = context.getAssets().open(DatabaseConfig.databaseName + ".zip");
			log(DEBUG, logTag, "DB - Zip to InputStream Completo");

			log(DEBUG, logTag, "DB - Iniciando UNZIP");
			long timerBefore = System.currentTimeMillis();
			// The unzip result is null on failure. The timings below are whole seconds, so a 900
			// ms unzip logs 0 sec.
			String unzipLabel = CoreUtils.unzip(is, unzipDestinationFolder);
			long timerAfter = System.currentTimeMillis();

			if (unzipLabel != null) {
				log(DEBUG, logTag, "DB - UNZIP Completo - Em: " + ((timerAfter - timerBefore) / 1000) + " sec.");
			} else {
				log(DEBUG, logTag, "DB - UNZIP ERRO - Em: " + ((timerAfter - timerBefore) / 1000) + " sec.");
				// After a failed unzip, any partial file is removed so the next existence check
				// does not see it.
				closeAndDeleteDatabase(null);
				return false;
			}

			log(DEBUG, logTag, "DB - Instalacao completa.");

			return true;

		} catch (Exception e) {
			// Every failure, including a missing asset, reaches the caller as an IOException
			// carrying only the message.
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Closes the given database and deletes the application database file
	 */
	public static boolean closeAndDeleteDatabase(SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}

		String myPath = "";
		try {
			myPath = getDatabasePath() + DatabaseConfig.databaseName;
			File dbFile = new File(myPath);
			// The delete goes through the Context API and only when the file exists at the
			// computed path. With no file it returns false.
			if (dbFile.exists()) {
				boolean deleteResult = Applic.getInstance().deleteDatabase(DatabaseConfig.databaseName);
				return deleteResult;
			}
		} catch (SQLiteException e) {
			log(WARN, logTag, "Error deleting existing database in:" + myPath);
		}

		return false;
	}

	/**
	 * Ensures that the database is accessible. If the database does not exists,
	 * copies the database from the assets to the internal application
	 * "database" path.
	 * 
	 * @param context
	 *            the Android {@link android.content.Context}
	 */
	public static boolean ensureDatabase(DatabaseHelper dbDatabaseHelper, Context context) throws Exception {
		if (!databaseExists()) {
			// Making sure database exists by copying it.
			dbDatabaseHelper.getReadableDatabase();
			// Closed before the copy, so no open connection (or its -wal file) is left over the copied file.
			dbDatabaseHelper.close();
			try {
				// The flag is set before copying so that a later open of this helper that reaches
				// onUpgrade skips the preference and restore handling.
				dbDatabaseHelper.copied = true;
				if (!copyDatabase(context)) {
					throw new IOException("Error copying database");
				}
			} catch (Exception e) {
				// Whatever part of the copy can still be opened is closed and deleted before the
				// failure is reported.
				SQLiteDatabase checkDB = openDatabase();
				if (checkDB != null) {
					closeAndDeleteDatabase(checkDB);
				}
				throw new Exception("Error copying database");
			}
		}

		return true;
	}

	/**
	 * Gets the absolute path of the application database folder for the
	 * current device.
	 * 
	 * @return string with the absolute path to the application database
	 *         folder.
	 */
	public static String getDatabasePath() {

		String filesPath = Applic.getInstance().getFilesDir().getAbsolutePath();

		if (null == filesPath || "".equals(filesPath)) {
			return CityHelper.getDatabasePath();
		}
		// The databases folder is a sibling of the files folder, e.g. "/data/data/pkg/files"
		// becomes "/data/data/pkg/databases/". The trailing slash lets the name be appended
		// directly. Every "/files" in the path is replaced.
		String databasePath = filesPath.replace("/files", "/databases/");
		return databasePath;
	}

	/**
	 * Opens the database instance if it already exists.
	 * 
	 * @return the database instance (if exists) or null
	 */
	private static SQLiteDatabase openDatabase() {
		SQLiteDatabase checkDB = null;

		try {
			String myPath = getDatabasePath() + DatabaseConfig.databaseName;
			// Read-only, so the check itself never creates the file.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return checkDB;
	}

}
