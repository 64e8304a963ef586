/*
 * Image record parsed from XML, with the elements resource, image and thumbnail, and written by
 * toValues together with a provider id. compareTo orders images by the resource they belong to.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ResourceImage")
public final class ResourceImage extends Entity implements Comparable {
    public static String resourceIdColumn = "resource_id";
    public static String imageUrlColumn = "url_image";
    public static String thumbnailUrlColumn = "url_thumbnail";
    public static String providerIdColumn = "provider_id";

    @Element(name = "resource", required = false)
    private int resourceId;

    @Element(name = "image", required = false)
    private String imageUrl;

    @Element(name = "thumbnail", required = false)
    private String thumbnailUrl;

    /**
     * Has no XML annotation and no setter in this class, so toValues writes its default of 0
     * unless another setter assigns it.
     */
    private int providerId;

    @Override
    public final ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("_id", this.id);
        values.put(ResourceImage.resourceIdColumn, this.resourceId);
        values.put(ResourceImage.imageUrlColumn, this.imageUrl);
        values.put(ResourceImage.thumbnailUrlColumn, this.thumbnailUrl);
        values.put(ResourceImage.providerIdColumn, this.providerId);
        return values;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    @Override
    public final int compareTo(Object obj) {
        ResourceImage image = (ResourceImage) obj;
        // Compares resource ids explicitly: 3 against 7 gives -1, and 7 against 3 gives 1. Images
        // of the same resource compare as 0, so their order depends on the sort used. An argument
        // that is not a ResourceImage throws ClassCastException at the cast.
        return this.resourceId > image.resourceId? 1 : (this.resourceId < image.resourceId? -1 : 0);
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
