/*
 * Loads media-store images and videos into buckets on a background job and hands the sorted list
 * to a listener. loadBuckets picks the loaders from the mode. Each loader queries newest first and
 * groups rows by bucket id. It renames listed bucket names through bucketNames and also adds every
 * item to a bucket keyed "all". The loaders' results are merged by key, each bucket's items are
 * sorted, and buckets are ordered by bucketOrder rank, then by date. The singleton shares one
 * ContentResolver and the static name and rank tables.
 */
package com.bralefen.album.manager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bralefen.album.R;
import com.bralefen.album.beans.PhotoBucket;
import com.bralefen.album.beans.PhotoItem;
import com.bralefen.env.AppEnv;
import com.bralefen.utils.JobWorker;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.StringUtils;
import com.bralefen.utils.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoBucketManager {

    /**
     * buildImageBuckets looks each column up by name, so the order here does not matter.
     */
    static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT

    };

    static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,//时长
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
    };

    private static volatile PhotoBucketManager instance;

    /**
     * Taken from AppEnv's context when the singleton is first built, so that context must exist
     * before the first getInstance().
     */
    private final ContentResolver resolver = AppEnv.getContext().getContentResolver();

    /**
     * Maps a media-store bucket display name to the name shown; names not listed keep their own.
     * Several keys share one display value.
     */
    private static final LinkedHashMap<String, String> bucketNames = new LinkedHashMap<>();
    /**
     * Ranks shown bucket names for sorting; the "all" bucket's name gets 1.
     */
    private static final LinkedHashMap<String, Integer> bucketOrder = new LinkedHashMap<>();
    static {
        bucketNames.put("all", "所有照片/全部");
        bucketNames.put("Screenshots", "截屏");
        bucketNames.put("screenshots", "截屏");
        bucketNames.put("Camera", "相机");
        bucketNames.put("Download", "下载");
        bucketNames.put("Browser", "下载");
        bucketNames.put("WeiXin", "微信");
        bucketNames.put("QQ_Images", "QQ");
        bucketNames.put("weibo", "微博");
        bucketNames.put("zuiyou", "最右");
        bucketNames.put("来语相册", "来语相册");
        bucketNames.put("来语", "来语相亲");
        bucketNames.put("甜情", "甜情");
        bucketNames.put("Pictures", "Pictures");
        bucketNames.put("小红书", "小红书");
        bucketNames.put("Jike", "即刻");
        bucketNames.put("VUE", "VUE");
        bucketNames.put("Keep 媒体库", "Keep 媒体库");
        bucketNames.put("Keep", "Keep");
        bucketNames.put("maimai", "maimai");

        // Numbers the display values in insertion order, one count per key. A repeated value is
        // put again with the later count, so the value shared by Screenshots and screenshots ends
        // at 3, not 2. The one shared by Download and Browser ends at 6, while Camera's is 4.
        int order = 1;
        Collection<String> keys = bucketNames.values();
        for(String key: keys){
            bucketOrder.put(key, order);
            order++;
        }
    }

    private PhotoBucketManager() {}

    /**
     * Double-checked locking; instance is volatile, so a thread that sees it non-null sees a fully
     * built object.
     */
    public static PhotoBucketManager getInstance() {
        if (instance == null) {
            synchronized (PhotoBucketManager.class) {
                if (instance == null) {
                    instance = new PhotoBucketManager();
                }
            }
        }
        return instance;
    }

    private LinkedHashMap<String, PhotoBucket> loadImageBuckets() {
        // Sorted by DATE_MODIFIED descending, so items reach each bucket newest first and a new
        // bucket takes its newest row's date.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        return buildImageBuckets(cursor);
    }

    /**
     * Appends to the bucket keyed "all", creating it on first use with the name mapped from "all"
     * and the first item's date, which is the newest in descending order. Each loader passes its
     * own map, so images and videos each get an "all" bucket, merged later in loadBuckets.
     */
    private void addToAllBucket(LinkedHashMap<String, PhotoBucket> albums, long dateModified, PhotoItem item) {
        PhotoBucket album = albums.get("all");
        String allBucketId = "all";
        String allBucketName = "all";
        if(album == null){
            allBucketName = bucketNames.get(allBucketName);
            LivingLog.debug("PhotoBucketManager", "bucketid=" + allBucketId + " bucketname=" + allBucketName + " dateModified=" + dateModified);
            album = new PhotoBucket(allBucketId, allBucketName, new ArrayList<PhotoItem>(), dateModified);
            albums.put(allBucketId, album);
        }
        List<PhotoItem> items = album.getItems();
        items.add(item);
    }

    private LinkedHashMap<String, PhotoBucket> buildImageBuckets(Cursor cursor) {
        LinkedHashMap<String, PhotoBucket> albums = new LinkedHashMap<>();
        // An empty cursor is closed and an empty map returned. A null cursor also yields an empty
        // map, with a short toast posted to the main thread.
        if (cursor != null && cursor.moveToFirst()) {
            int photoIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int photoNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int photoPatchIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int albumIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int albumIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dateModifiedIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
            int widthIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
            int heightIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);
            do {
                String photoPath = cursor.getString(photoPatchIndex);
                // Rows whose DATA path no longer exists on disk are skipped. continue in a
                // do-while still runs moveToNext, so the loop goes on to the next row.
                if (!new File(photoPath).exists()) {
                    // 跳过已不存在的文件
                    continue;
                }
                long id = cursor.getLong(photoIdIndex); //得到图片ID
                Uri uri = buildItemUri(cursor, photoPatchIndex, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                String albumName = cursor.getString(albumIndex);//得到文件夹名字
                String albumId = cursor.getString(albumIdIndex);//得到文件夹ID
                long dateModified = cursor.getLong(dateModifiedIndex); //得到更改时间
                PhotoBucket album = albums.get(albumId);

                // First row of a bucket: the name comes from bucketNames when listed, otherwise it
                // keeps the media-store name, and the bucket takes this row's date.
                if (album == null) {
                    String newAlbumName = bucketNames.get(albumName);
                    LivingLog.debug("PhotoBucketManager", "bucketid=" + albumId + " bucketname=" + albumName + " newName=" + newAlbumName + " dateModified=" + dateModified);
                    if (!TextUtils.isEmpty(newAlbumName)) {
                        albumName = newAlbumName;
                    }
                    album = new PhotoBucket(albumId, albumName, new ArrayList<PhotoItem>(), dateModified);
                    albums.put(albumId, album);
                }
                String photoName = cursor.getString(photoNameIndex);
                int width = cursor.getInt(widthIndex);
                int height = cursor.getInt(heightIndex);
                LivingLog.debug("PhotoBucketManager", albumName + " -- " + photoName + " -- " + uri);
                PhotoItem item = new PhotoItem(String.valueOf(id), photoName, uri, albumId, dateModified, width, height);
                List<PhotoItem> items = album.getItems();
                items.add(item);
                // Each kept image goes into its own bucket and into the "all" bucket.
                addToAllBucket(albums, dateModified, item);
            } while (cursor.moveToNext());
            cursor.close();
        }else {
            if (cursor == null) {
                ThreadUtils.runOnMain(new Runnable(){
                    @Override
                    public void run() {
                        Toast.makeText(AppEnv.getContext(), StringUtils.getString(R.string.album_query_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                cursor.close();
            }
        }
        return albums;
    }

    /**
     * From Android Q the URI is baseuri with the row id appended, so id 42 gives baseuri followed
     * by /42. Below Q it is a file URI built from the DATA path column.
     */
    private static Uri buildItemUri(Cursor cursor, int photoPatchIndex, Uri baseuri, long id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContentUris.withAppendedId(baseuri, id);
        } else {
            String photoPath = cursor.getString(photoPatchIndex);
            return Uri.fromFile(new File(photoPath));
        }
    }

    private LinkedHashMap<String, PhotoBucket> loadVideoBuckets() {
        LinkedHashMap<String, PhotoBucket> photoBuckets = new LinkedHashMap<>();
        // Only rows with MIME type video/mp4 are returned.
        final String mime_query = "mime_type=?";
        final String[] mime_query_args = new String[]{"video/mp4"};
        final String order = MediaStore.Video.Media.DATE_MODIFIED + " desc";
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = resolver.query(uri, VIDEO_PROJECTION, mime_query, mime_query_args, order);
        String bucket_id, bucket_display_name;
        long duration, date_modified;
        String title;

        // A null or empty cursor gives an empty map; unlike the image path, no toast is shown.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return photoBuckets;
        }

        int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
        int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
        int videoPathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
        int bucketIdIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
        int bucketNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int modifiedIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
        int videoNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int widthIndex = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH);
        int heightIndex = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT);

        // Unlike images, video rows are not checked for an existing file on disk.
        do {
            int video_id = cursor.getInt(idIndex);
            duration = cursor.getLong(durationIndex);
            bucket_id = cursor.getString(bucketIdIndex);
            bucket_display_name = cursor.getString(bucketNameIndex);
            date_modified = cursor.getLong(modifiedIndex);
            title = cursor.getString(videoNameIndex);
            int width = cursor.getInt(widthIndex);
            int height = cursor.getInt(heightIndex);
            PhotoBucket bucket = photoBuckets.get(bucket_id);
            if (bucket == null) {
                // Listed names are mapped through bucketNames; others keep their media-store
                // display name.
                String newAlbumName = bucketNames.get(bucket_display_name);
                newAlbumName = TextUtils.isEmpty(newAlbumName) ? bucket_display_name : newAlbumName;
                bucket = new PhotoBucket(bucket_id, newAlbumName, new ArrayList<PhotoItem>(), date_modified);
                photoBuckets.put(bucket_id, bucket);
            }
            Uri data = buildItemUri(cursor, videoPathIndex, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video_id);

            // The video constructor takes the bucket id before the title.
            PhotoItem item = new PhotoItem(String.valueOf(video_id), bucket_id, title, data, duration, date_modified, width, height);
            List<PhotoItem> items = bucket.getItems();
            items.add(item);

            addToAllBucket(photoBuckets, date_modified, item);
        } while (cursor.moveToNext());
        cursor.close();
        return photoBuckets;
    }

    /**
     * 外部回调接口
     */
    public interface CompleteListener{
        void onLoaded(@NonNull List<PhotoBucket> album);
    }

    /**
     * Returns without any callback when listener is null. The task holds the listener only through
     * a WeakReference, so the caller must keep a strong reference until onLoaded, or the result is
     * dropped. "INTENT_SHOW_BOTH" loads images and videos, "INTENT_SHOW_PIC" only images and
     * "INTENT_SHOW_VIDEO" only videos; any other or empty mode yields an empty list.
     */
    public void loadBuckets(final String mode, final CompleteListener listener) {
        if (listener == null) {
            return;
        }
        JobWorker.submit_IO(new JobWorker.Task<List<PhotoBucket>>() {
            final WeakReference<CompleteListener> listenerRef = new WeakReference<>(listener);

            @Override
            public List<PhotoBucket> doInBackground() {
                // Keyed by bucket id; insertion order puts image buckets first, then buckets
                // holding only videos.
                final LinkedHashMap<String, PhotoBucket> photoBucketsBucketById = new LinkedHashMap<>();
                //查询图片的集合
                if (!TextUtils.isEmpty(mode) && (TextUtils.equals(mode, "INTENT_SHOW_BOTH") || TextUtils.equals(mode, "INTENT_SHOW_PIC"))) {
                    LinkedHashMap<String, PhotoBucket> result = loadImageBuckets();
                    for(Map.Entry<String, PhotoBucket> entry : result.entrySet()){
                        // Looked up by the loader's key but stored under bucket.id; the loaders
                        // create each bucket with its key as the id. The map starts empty here, so
                        // each image bucket takes the else branch.
                        PhotoBucket bucket = photoBucketsBucketById.get(entry.getKey());
                        if(bucket != null){
                            PhotoBucket value = entry.getValue();
                            bucket.getItems().addAll(value.getItems());
                        } else {
                            PhotoBucket value = entry.getValue();
                            // The merged map holds new PhotoBucket(value), and videos of the same
                            // bucket are later appended to its item list.
                            bucket = new PhotoBucket(value);
                            photoBucketsBucketById.put(bucket.id, bucket);
                        }
                    }
                }

                if (!TextUtils.isEmpty(mode) && (TextUtils.equals(mode, "INTENT_SHOW_BOTH") || TextUtils.equals(mode, "INTENT_SHOW_VIDEO"))) {

                    LinkedHashMap<String, PhotoBucket> videoResult = loadVideoBuckets();
                    for(Map.Entry<String, PhotoBucket> entry : videoResult.entrySet()){
                        // A folder holding both images and videos, and the two "all" buckets, meet
                        // under one key here and become one bucket.
                        PhotoBucket bucket = photoBucketsBucketById.get(entry.getKey());
                        if(bucket != null){
                            PhotoBucket value = entry.getValue();
                            // Video items go after that bucket's image items; sortItems below
                            // reorders them.
                            bucket.getItems().addAll(value.getItems());
                        } else {
                            PhotoBucket value = entry.getValue();
                            bucket = new PhotoBucket(value);
                            photoBucketsBucketById.put(bucket.id, bucket);
                        }
                    }
                }

                List<PhotoBucket> photoBuckets = new ArrayList<>();
                for(PhotoBucket bucket: photoBucketsBucketById.values()) {
                    //这里在子线程进行，需要对数据进行处理
                    bucket.sortItems();
                    photoBuckets.add(bucket);
                }

                // Ranked names come first by rank, so "all" (rank 1) precedes the bucket renamed
                // from Camera (rank 4). Unranked names share 99999. Equal ranks, such as two
                // unranked buckets or the Screenshots and screenshots buckets (both 3), fall back
                // to dateModified, newer first.
                Collections.sort(photoBuckets, new Comparator<PhotoBucket>() {
                    @Override
                    public int compare(PhotoBucket o1, PhotoBucket o2) {
                        try {
                        //添加相册排序
                            Integer order1 = bucketOrder.get(o1.name);
                            if (order1 == null) {
                                order1 = 99999;
                            }
                            Integer order2 = bucketOrder.get(o2.name);
                            if (order2 == null) {
                                order2 = 99999;
                            }
                            LivingLog.debug("PhotoBucketManager", "o1=" + o1.name + ":" + order1 + " o2=" + o2.name + ":" + order2);
                            if (!order1.equals(order2)) {
                                return order1.compareTo(order2);
                            }
                        } catch(Exception e){
                            // An exception while ranking is printed, and the pair is then compared
                            // by date.
                            e.printStackTrace();
                        }
                        //按最后修改时间排序
                        return (int) (o2.dateModified - o1.dateModified);
                    }
                });
                return photoBuckets;
            }

            @Override
            public void onComplete(List<PhotoBucket> photoBuckets) {
                // The listener may have been collected by now; then nothing is delivered.
                CompleteListener r = listenerRef.get();
                if (r == null)
                    return;
                r.onLoaded(photoBuckets);
            }
        });
    }
}
