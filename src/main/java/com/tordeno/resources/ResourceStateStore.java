/*
 * Maps rows of the resources_state table to State objects and adds a lookup that swaps the stored
 * name for an in-memory translation. For BaseDao reads to work, columns() and fromCursor() must
 * name the same three columns. findWithTranslation opens the shared instance, reads by id through
 * findById and then scans the translation list held by the application object.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.Iterator;
import java.util.List;

public final class ResourceStateStore extends BaseDao {
	private static ResourceStateStore	instance	= null;
	
	/**
	 * Lazily created. It returns null when construction fails, after logging the error.
	 */
	public static ResourceStateStore getInstance() {
		if (ResourceStateStore.instance == null) {
			try {
				ResourceStateStore.instance = new ResourceStateStore();
			} catch (Exception exception) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exception.getMessage(), exception);
			}
		}
		return ResourceStateStore.instance;
	}
	
	public ResourceStateStore() throws Exception {
		super("resources_state");
	}
	
	@Override
	public final Entity fromCursor(Cursor localCursor) {
		State localState = new State();
		localState.setId(localCursor.getInt(localCursor.getColumnIndexOrThrow("_id")));
		localState.setName(localCursor.getString(localCursor.getColumnIndexOrThrow(State.nameColumn)));
		localState.setCountryId(localCursor.getInt(localCursor.getColumnIndexOrThrow(State.countryIdColumn)));
		return localState;
	}
	
	@Override
	public final String[] columns() {
		return new String[] { "_id", State.nameColumn, State.countryIdColumn };
	}
	
	/**
	 * Loads the state by id, then replaces its name with the first translation from Applic's
	 * getStateNames list whose object id matches. Returns null if the lookup fails. A translation
	 * error keeps the stored name.
	 */
	public final State findWithTranslation(int stateId) {
		State state = null;
		try {
			// open() must succeed before findById. A failure in either goes to the outer handler,
			// which closes the store and leaves state null.
			open();
			state = (State) findById(stateId);
			if (state != null) {
				try {
					Applic app = Applic.getInstance();
					List<TranslationField> stops = app.getStateNames();
					if (stops != null && stops.size() > 0) {
						Iterator localIterator = stops.iterator();
						while (localIterator.hasNext()) {
							TranslationField translation = (TranslationField) localIterator.next();
							// Matches on the state's numeric id. The break makes the first
							// matching entry win even if later entries also match, and a null or
							// empty translation text is still applied.
							if (translation.getObjectId() == state.getId()) {
								state.setName(translation.getTranslation());
								break;
							}
						}
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
			}
		} catch (Exception exc) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exc.getMessage(), exc);
			exc.printStackTrace();
			// The store is closed only after a failure; on success it stays open for the caller.
			try {
				close();
			} catch (Exception exc2) {
				exc2.printStackTrace();
			}
		}
		return state;
	}
}
