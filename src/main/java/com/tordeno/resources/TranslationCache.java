/*
 * Stores and reads translated text rows in the "translations" table through one lazily created
 * instance of this class. saveTranslations runs a list inside a single transaction, and for each
 * item upsertTranslation looks for a row matching all five key fields, then either inserts it or
 * hands it to updateTranslation. getHighlights and getDescription open that instance, read the
 * first row for a hotspot, a fixed attribute name and the current language code, then close it
 * again. fromCursor and columns turn rows back into TranslationField objects using the column
 * names that class defines.
 */
package com.tordeno.resources;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class TranslationCache extends BaseDao {
	
	// Instance
	private static TranslationCache instance;
	
	public TranslationCache() throws Exception {
		super("translations");
	}
	
	private synchronized boolean upsertTranslation(final TranslationField translation,
			final SQLiteDatabase database) {
		boolean isInserted = false;
		try {
			// -99 means an update was done instead of an insert
			long insertedId = -99;
			
			// The match needs _id as well as the other four fields, so a row that differs in any
			// one of them counts as absent and an insert is tried.
			String condition = "_id = ? AND " + TranslationField.objectIdColumn + 
					" = ? AND " + TranslationField.attributeNameColumn + " = ? AND " + 
					TranslationField.languageColumn + " = ? AND " + TranslationField.contentTypeColumn + 
					" = ?";
			Entity entity = findFirstWhere(condition, new String[] {translation.getId() + "",
					translation.getObjectId() + "", translation.getAttributeName(),
					translation.getLanguage(), translation.getContentType()}, database);

			if (entity == null) {
				
				insertedId = insert(translation, database);
			} else {
				
				isInserted = updateTranslation(translation, database);
			}
			
			// Example: insert returns 12, giving true; insert returns -1, giving false; on the
			// update path insertedId is still -99, so the update result stands.
			if (insertedId != -99) {
				isInserted = (insertedId >= 0);
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			isInserted = false;
		}
		
		return isInserted;
	}
	
	private synchronized boolean updateTranslation(final TranslationField translation,
			final SQLiteDatabase database) {
		boolean isUpdated = false;
		try {
			ContentValues updateValues = translation.toValues();
			String predicate = "_id = ? AND " + TranslationField.objectIdColumn + 
					" = ? AND " + TranslationField.attributeNameColumn + " = ? AND " + 
					TranslationField.languageColumn + " = ? AND " + TranslationField.contentTypeColumn + 
					" = ?";
			String[] predicateArgs = new String[] {translation.getId() + "",
					translation.getObjectId() + "", translation.getAttributeName(),
					translation.getLanguage(), translation.getContentType()};
			
			// update returns the number of affected rows, not an id; any count above zero is
			// success.
			int updatedId = database.update(tableName, updateValues, predicate, predicateArgs);
			if (updatedId > 0) {
				isUpdated = true;
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
		
		return isUpdated;
	}
	
	public static String getHighlights(final int hotspotId) {
		String translation = "";
		try {
			// Values are placed straight into the SQL text, and content type is not filtered, so
			// the first row of any content type is used.
			String condition = TranslationField.objectIdColumn + " = " + hotspotId + " AND " + 
					TranslationField.attributeNameColumn + " = 'highlights' AND " + TranslationField.languageColumn + 
					" = '" + CoreUtils.getLanguageCode() + "'";
			getInstance().open();
			TranslationField translationCache = (TranslationField) getInstance().findFirstWhere(condition);
			// Any exception here, including a null lookup result, makes the method return null.
			translation = translationCache.getTranslation();
		} catch (Exception e) {
			translation = null;
		} finally {
			try {
				// Runs whether or not the lookup worked; any error while closing is ignored.
				TranslationCache.getInstance().close();
			} catch (Exception e) { }
			
		}
		
		return translation;
	}
	
	/**
	 * Works like getHighlights, but looks up the 'description' attribute.
	 */
	public static String getDescription(final int hotspotId) {
		String translation = "";
		try {
			String condition = TranslationField.objectIdColumn + " = " + hotspotId + " AND " + 
					TranslationField.attributeNameColumn + " = 'description' AND " + TranslationField.languageColumn + 
					" = '" + CoreUtils.getLanguageCode() + "'";
			getInstance().open();
			TranslationField translationCache = (TranslationField) getInstance().findFirstWhere(condition);
			translation = translationCache.getTranslation();
		} catch (Exception e) {
			translation = null;
		} finally {
			try {
				TranslationCache.getInstance().close();
			} catch (Exception e) { }
			
		}
		
		return translation;
	}
	
	public static TranslationCache getInstance() {
		if(instance == null) {
			try {
				instance = new TranslationCache();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public final Entity fromCursor(Cursor cursor) {
		TranslationField translation = new TranslationField();
		
		translation.setId(cursor.getInt(cursor
				.getColumnIndexOrThrow("_id")));
		translation.setObjectId(
				cursor.getInt(
						cursor.getColumnIndexOrThrow(TranslationField.objectIdColumn)));
		translation.setAttributeName(
				cursor.getString(
						cursor.getColumnIndexOrThrow(TranslationField.attributeNameColumn)));
		translation.setLanguage(
				cursor.getString(
						cursor.getColumnIndexOrThrow(TranslationField.languageColumn)));
		translation.setContentType(
				cursor.getString(
						cursor.getColumnIndexOrThrow(TranslationField.contentTypeColumn)));
		translation.setTranslation(
				cursor.getString(
						cursor.getColumnIndexOrThrow(TranslationField.translationColumn)));
		
		return translation;
	}

	@Override
	public final String[] columns() {
		String[] columns = { "_id", TranslationField.objectIdColumn, TranslationField.attributeNameColumn,
				 TranslationField.languageColumn, TranslationField.contentTypeColumn, TranslationField.translationColumn };
		
		return columns;
	}
	
	public synchronized boolean saveTranslations(final List<TranslationField> translations) {
		boolean isInserted = false;
		// A null or empty list returns false without starting a transaction.
		if (translations != null && translations.size() > 0) {
			try {
				database.beginTransaction();
				
				for (TranslationField translation : translations) {
					isInserted = upsertTranslation(translation, database);
					if (!isInserted) {
						// The first failed item ends the loop, and the items after it are never
						// attempted.
						break;
					}
				}
				
				if (isInserted) {
					// Only reached when every item succeeded; without this call endTransaction
					// rolls back all rows written in this call.
					database.setTransactionSuccessful();
				}
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
				isInserted = false;
			} finally {
				try {
					// endTransaction is called only if a transaction is still open, so an
					// exception thrown before or during beginTransaction does not cause a second
					// failure here.
					if (database.isOpen() && database.inTransaction()) {
						database.endTransaction();
					}
				} catch (Exception e) {
					CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
				}
			}
		}

		return isInserted;
	}
	
}
