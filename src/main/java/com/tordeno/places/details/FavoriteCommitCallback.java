/*
 * Handles the server reply to a favorite commit started by toggleFavorite. A reply of OK, in any
 * letter case, makes it save the favorite state to local preferences again, this time with a final
 * argument of 0. Any other reply is only logged.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.UserPreferencesFavoritesDao;

public final class FavoriteCommitCallback implements ResultCallback {
	final PlacesDetailsBinder owner;
	/**
	 * The state requested when the commit started, not the state at the time of the reply.
	 */
	private boolean isAddFavorite;

	public FavoriteCommitCallback(PlacesDetailsBinder ownerParam,
			boolean isAddFavortieParam) {
		this.isAddFavorite = false;
		this.owner = ownerParam;
		this.isAddFavorite = isAddFavortieParam;
	}

	@Override
	public final void onResult(Object result) {
		String response = (String) result;
		CoreUtils.log(LogLevel.INFO,
				CoreUtils.logTag, "-TordenoCommitFavoriteTask-" + response);
		// Example: "ok" upper-cases to "OK" and is accepted; null or "ERROR" leaves local storage
		// as toggleFavorite left it.
		if ((response == null) || !"OK".equals(response.toUpperCase()))
			return;
		UserPreferencesFavoritesDao.getInstance()
				.saveFavorite(this.isAddFavorite,
						owner.details.placeData.placeId, 0);
	}
}
