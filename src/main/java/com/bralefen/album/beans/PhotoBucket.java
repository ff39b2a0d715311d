package com.bralefen.album.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A media folder (or the "all" bucket) and its items.
 */
public class PhotoBucket {
    public final String id;
    public final String name;
    public final long dateModified;
    private final List<PhotoItem> items;

    public PhotoBucket(String id, String name, List<PhotoItem> items, long dateModified) {
        this.id = id;
        this.name = name;
        this.items = items;
        this.dateModified = dateModified;
    }

    /**
     * A bucket with the same id, name and date, over its own copy of the item list.
     */
    public PhotoBucket(PhotoBucket other) {
        this(other.id, other.name, new ArrayList<>(other.items), other.dateModified);
    }

    public List<PhotoItem> getItems() {
        return items;
    }

    public List<PhotoItem> getPhotos() {
        return getItems();
    }

    /**
     * Newest first.
     */
    public void sortItems() {
        Collections.sort(items, new Comparator<PhotoItem>() {
            @Override
            public int compare(PhotoItem o1, PhotoItem o2) {
                return Long.compare(o2.dateModified, o1.dateModified);
            }
        });
    }
}
