/*
 * Data store for the resources_images table, reading _id, resource_id, url_image and url_thumbnail
 * into ResourceImage objects. provider_id is not among the columns, so loaded images keep the
 * default providerId. getImages returns every image of one resource, and getInstance creates the
 * single store lazily.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class ImageStore extends BaseDao {
    private static ImageStore instance;

    public ImageStore() throws Exception {
        super("resources_images");
    }

    @Override
    public final Entity fromCursor(Cursor cursor) {
        ResourceImage image = new ResourceImage();
        image.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        image.setResourceId(cursor.getInt(cursor.getColumnIndexOrThrow(ResourceImage.resourceIdColumn)));
        image.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(ResourceImage.imageUrlColumn)));
        image.setThumbnailUrl(cursor.getString(cursor.getColumnIndexOrThrow(ResourceImage.thumbnailUrlColumn)));
        return image;
    }

    @Override
    public final String[] columns() {
        return new String[] { "_id", ResourceImage.resourceIdColumn, ResourceImage.imageUrlColumn, ResourceImage.thumbnailUrlColumn };
    }

    /**
     * Selects rows with a bound resource_id argument, ordered by _id, and always closes the store.
     * A failure in open or query is printed and null is returned.
     */
    public final List<ResourceImage> getImages(int resourceId) {
        List<ResourceImage> images = null;

        try {
            String selection = ResourceImage.resourceIdColumn + " = ?";
            // Selection arguments must be strings, so the int id is concatenated into one; an id
            // of 42 becomes "42".
            String[] selectionArgs = new String[] { "" + resourceId };
            this.open();
            images = this.query(selection, selectionArgs, "_id");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                this.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return images;
    }

    public static ImageStore getInstance() {
        if (instance == null) {
            try {
                instance = new ImageStore();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }

        return instance;
    }

}
