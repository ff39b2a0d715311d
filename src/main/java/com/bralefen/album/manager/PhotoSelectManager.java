/*
 * Holds the app-wide selection of media items and the loaded buckets by id. Selection is keyed by
 * item URI in insertion order. select assigns each item a 1-based selectedIndex, and deselect
 * renumbers the rest, notifying a listener for each shifted item. setBuckets replaces the buckets
 * wholesale, and getBucket looks them up by id. The two write helpers put a preview start position
 * into an Intent.
 */
package com.bralefen.album.manager;

import android.content.Intent;
import android.net.Uri;

import androidx.collection.ArrayMap;

import com.bralefen.album.beans.PhotoBucket;
import com.bralefen.album.beans.PhotoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoSelectManager {
    private static volatile PhotoSelectManager instance;

    private static boolean enabled = true;

    private final ArrayMap<String, PhotoBucket> bucketsById = new ArrayMap<>();
    /**
     * Keyed by imageUri, so two PhotoItem objects with the same URI count as one selection;
     * LinkedHashMap keeps selection order.
     */
    private final LinkedHashMap<Uri, PhotoItem> selectedItems = new LinkedHashMap<>();

    private PhotoSelectManager() {
    }

    public static PhotoSelectManager getInstance() {
        if (instance == null) {
            synchronized (PhotoSelectManager.class) {
                if (instance == null) {
                    instance = new PhotoSelectManager();
                }
            }
        }
        return instance;
    }

    /**
     * The index is the count after adding, so with two items selected the next gets 3.
     */
    public int select(PhotoItem item) {
        int selectedIndex = selectedItems.size() + 1;
        item.setSelectedIndex(selectedIndex);
        selectedItems.put(item.imageUri, item);
        return selectedIndex;
    }

    /**
     * A new list in selection order, so callers can change it without touching the selection.
     */
    public ArrayList<PhotoItem> getSelectedItems() {
        ArrayList<PhotoItem> result = new ArrayList<>();
        for (Map.Entry<Uri, PhotoItem> entry : selectedItems.entrySet()) {
            result.add(entry.getValue());
        }
        return result;
    }

    public PhotoBucket getBucket(String albumId) {
        return bucketsById.get(albumId);
    }

    public boolean isEmpty() {
        if (selectedItems == null || selectedItems.size() == 0) {
            return true;
        }
        return false;
    }

    public boolean isSelected(PhotoItem item) {
        if (item != null && selectedItems != null) {
            return selectedItems.containsKey(item.imageUri);
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for a null or unselected item. Otherwise the index is read from the stored entry
     * for the item's URI.
     */
    public int getIndexOf(PhotoItem item) {
        if (item != null && selectedItems != null) {
            PhotoItem stored = selectedItems.get(item.imageUri);
            return stored != null ? stored.getSelectedIndex() : 0;
        } else {
            return 0;
        }
    }

    public int size() {
        return selectedItems.size();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public interface OnPhotoItemSelectedIndexDecrease {
        void onIndexDecreased(PhotoItem item);
    }

    /**
     * Each item ranked above indexLimit moves down by one, and the listener gets each moved item
     * after its index changes.
     */
    private void decreaseIndexesAbove(int indexLimit, OnPhotoItemSelectedIndexDecrease listener) {
        for (PhotoItem Item : selectedItems.values()) {
            if (Item != null && Item.getSelectedIndex() > indexLimit) {
                Item.setSelectedIndex(Item.getSelectedIndex() - 1);
                if (listener != null) {
                    listener.onIndexDecreased(Item);
                }
            }
        }

    }

    /**
     * The item's URI must already be selected. With indexes 1, 2 and 3, deselecting the item at 2
     * turns 3 into 2 and calls the listener once. It then sets the passed item to -1 and returns
     * 2.
     */
    public int deselect(PhotoItem item, OnPhotoItemSelectedIndexDecrease listener) {
        PhotoItem removed = selectedItems.remove(item.imageUri);
        int removedIndex = removed.getSelectedIndex();
        decreaseIndexesAbove(removedIndex, listener);
        item.setSelectedIndex(-1);
        return removedIndex;
    }

    /**
     * Adds each item by URI without assigning selectedIndex, so their indexes stay as they were.
     */
    public void selectAll(List<PhotoItem> resultList) {
        for (PhotoItem result : resultList) {
            selectedItems.put(result.imageUri, result);
        }
    }

    public void clear() {
        selectedItems.clear();
        bucketsById.clear();
    }

    /**
     * 相册
     */
    public void setBuckets(List<PhotoBucket> buckets) {
        // Replaces all buckets; with duplicate ids the later bucket wins.
        bucketsById.clear();
        for (int i = 0; i < buckets.size(); i++) {
            PhotoBucket photoBucket = buckets.get(i);
            bucketsById.put(photoBucket.id, photoBucket);
        }
    }

    /**
     * The first item in selection order is the preview start: its bucket id goes under
     * "preview_data" and its id under "begin_id_position". With nothing selected the intent is
     * left unchanged.
     */
    public void writePreviewExtras(Intent intent){
        Iterator<PhotoItem> iterator = selectedItems.values().iterator();
        if (iterator.hasNext()) {
            PhotoItem item0 = iterator.next();
            intent.putExtra("preview_data", item0.bucketID);
            intent.putExtra("begin_id_position", item0.imageId);
        }
    }
    /**
     * Same two keys as writePreviewExtras, for the given item.
     */
    public void writeItemExtras(Intent intent, PhotoItem item){
        intent.putExtra("begin_id_position", item.imageId);
        intent.putExtra("preview_data", item.bucketID);
    }
}
