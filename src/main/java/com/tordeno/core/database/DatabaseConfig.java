package com.tordeno.core.database;

import com.tordeno.Applic;
import com.tordeno.StringResources;

/**
 * Database Config
 */
public final class DatabaseConfig {
	/*
	 * Database
	 */
	public final static String databaseName = Applic.getInstance().getString(StringResources.tordeno_database_name);
}
