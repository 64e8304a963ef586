/*
 * Data store for the resources_country table, reading only _id and name, with a lazily created
 * single instance. getCountry loads one country and replaces its name with a matching entry from
 * the country translations held by Applic.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class CountryStore extends BaseDao {
    private static CountryStore instance;

    public CountryStore() throws Exception {
        super("resources_country");
    }

    @Override
    public final Entity fromCursor(Cursor cursor) {
        Country country = new Country();
        country.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        country.setName(cursor.getString(cursor.getColumnIndexOrThrow(Country.nameColumn)));
        return country;
    }

    @Override
    public final String[] columns() {
        return new String[] { "_id", Country.nameColumn };
    }

    public static CountryStore getInstance() {
        if (instance == null) {
            try {
                instance = new CountryStore();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }

        return instance;
    }


	/**
	 * The first translation whose object id matches replaces the name, without checking its text,
	 * and the loop stops there. Errors during translation are printed and the stored name is kept.
	 */
	public final Country getCountry(int id) {
        Country country = null;

        try {
            this.open();
            country = (Country) this.findById(id);
            if (country != null) {
                try {
                    List<TranslationField> stopsEL = Applic.getInstance().getCountryNames();

                    if (stopsEL != null && stopsEL.size() > 0) {
                        for (TranslationField tr : stopsEL) {
                            if (tr.getObjectId() == country.getId()) {
                                country.setName(tr.getTranslation());
                                break;
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            return country;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            e.printStackTrace();
            // the database is only closed here, when the lookup failed
            try {
                this.close();
            }catch(Exception e2){
                e2.printStackTrace();
            }
            // Any failure in open or findById returns null after the store has been closed.
            return null;
        }

    }
}
