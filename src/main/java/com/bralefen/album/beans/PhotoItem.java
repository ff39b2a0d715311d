/*
 * Represents one photo or video from the media store: its ids, content URI, bucket, size and
 * timestamps, plus selection state that PhotoSelectManager writes through setSelectedIndex. There
 * are two ways to build an item: the photo constructor and the video constructor each fill their
 * own fields. An item can also be rebuilt with the Parcel constructor, which reads the fields in
 * the same order writeToParcel writes them. A local copy of the media is found through copyPath,
 * or made on a background job from the URI content. Equality and hashing use imageId, imageUri and
 * bucketID, while natural ordering follows selectedIndex.
 */
package com.bralefen.album.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bralefen.utils.FileUtils;
import com.bralefen.utils.JobWorker;
import com.bralefen.utils.MediaStoreCompat;

import java.io.File;
import java.io.IOException;

public class PhotoItem implements Comparable<PhotoItem>, Parcelable {

    public String imageId;
    public Uri imageUri;
    /**
     * Not written to the Parcel, so an item rebuilt from one starts with false.
     */
    public boolean sizeAdjust = false;

    //for type photo
    public String fileName;
    public String bucketID;
    public long dateModified;
    public int width = 0;
    public int height = 0;
    //for select
    private int selectedIndex = -1;

    //for type video & photo
    private int MediaType = MEDIA_TYPE_PHOTO;
    public static final int MEDIA_TYPE_PHOTO = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    //for type video
    public long duration;//视频时长
    /**
     * getCopyFile() returns a File only when this is non-empty and names an existing file.
     */
    public String copyPath = null;
    private int position = -1;
    private boolean isSelected;
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * Photo constructor: width and height are stored, while duration, videoWidth and videoHeight
     * stay 0.
     */
    public PhotoItem(String imageId, String fileName, Uri imageUri, String bucketID, long dateModified,int width, int height) {
        this.imageId = imageId;
        this.fileName = fileName;
        this.imageUri = imageUri;
        this.bucketID = bucketID;
        this.dateModified = dateModified;
        this.width = width;
        this.height = height;

    }
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns null for an empty copyPath or for a path whose file is gone, so callers can fall
     * back to getCopyFile(listener).
     */
    public File getCopyFile() {
        if (TextUtils.isEmpty(copyPath)) {
            return null;
        }
        File copyFile = new File(copyPath);
        if (copyFile.exists()) {
            return copyFile;
        } else {
            return null;
        }
    }

    public interface getCopyFileListener{
        void onPathReady(String path);
    }

    /**
     * With copyPath set, the listener is called at once on the calling thread with that path, and
     * the file is not checked. Otherwise a JobWorker task copies the URI content into
     * FileUtils.getCopyDir() under fileName, and the listener gets the copy's absolute path.
     * copyPath is not updated here, so a later call copies again.
     */
    public void getCopyFile(final getCopyFileListener listener) {
        if (TextUtils.isEmpty(copyPath)) {
            JobWorker.submit(new JobWorker.Task<File>() {
                @Override
                public File doInBackground() throws IOException {
                    File copy = new File(FileUtils.getCopyDir(), fileName);
                    MediaStoreCompat.Companion.copyToFile(imageUri, copy);
                    return copy;
                }

                @Override
                public void onComplete(File file) {
                    super.onComplete(file);
                    // A null result means no copy is available, and the listener is not called.
                    if(file == null){
                        return;
                    }
                    listener.onPathReady(file.getAbsolutePath());
                }
            });
        } else {
            listener.onPathReady(copyPath);
        }
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }


    /**
     * 视频
     */
    public PhotoItem(String imageId, String bucketID, String videoName, Uri videoUri, long duration, long dateModify, int width, int height) {
        // Note the argument order: bucketID comes before the name, unlike the photo constructor.
        // The sizes go to videoWidth and videoHeight, while width and height stay 0.
        this.MediaType = MEDIA_TYPE_VIDEO;
        this.imageId = imageId;
        this.fileName = videoName;
        this.bucketID = bucketID;
        this.imageUri = videoUri;
        this.duration = duration;
        this.dateModified = dateModify;
        this.videoWidth = width;
        this.videoHeight = height;

    }

    public int getMediaType() {
        return MediaType;
    }

    @Override
    public String toString() {
        return "PhotoItem{" +
                "MediaType=" + MediaType +
                ", imageId='" + imageId + '\'' +
                ", imageUri=" + imageUri +
                ", copyPath='" + copyPath + '\'' +
                ", duration='" + duration + '\'' +
                ", videoWidth='" + videoWidth + '\'' +
                ", videoHeight='" + videoHeight + '\'' +
                '}';
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal when imageId, imageUri and bucketID all match, with null matching null. hashCode
     * combines the same three fields, so equal items hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoItem photoItem = (PhotoItem) o;

        if (imageId != null ? !imageId.equals(photoItem.imageId) : photoItem.imageId != null)
            return false;
        if (imageUri != null ? !imageUri.equals(photoItem.imageUri) : photoItem.imageUri != null)
            return false;
        return bucketID != null ? bucketID.equals(photoItem.bucketID) : photoItem.bucketID == null;

    }

    @Override
    public int hashCode() {
        int result = imageId != null ? imageId.hashCode() : 0;
        result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
        result = 31 * result + (bucketID != null ? bucketID.hashCode() : 0);
        return result;
    }

    /**
     * The write order must match the read order in PhotoItem(Parcel). Adding or moving a field in
     * one without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MediaType);
        dest.writeString(imageId);
        dest.writeParcelable(imageUri, flags);
        dest.writeString(fileName);
        dest.writeString(bucketID);
        dest.writeLong(duration);
        dest.writeLong(dateModified);
        dest.writeString(copyPath);
        dest.writeInt(position);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(selectedIndex);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
    }

    /**
     * Reads in writeToParcel's order; sizeAdjust is not in the stream.
     */
    protected PhotoItem(Parcel in) {
        MediaType = in.readInt();
        imageId = in.readString();
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        fileName = in.readString();
        bucketID = in.readString();
        duration = in.readLong();
        dateModified = in.readLong();
        copyPath = in.readString();
        position = in.readInt();
        isSelected = in.readByte() != 0;
        selectedIndex = in.readInt();
        width = in.readInt();
        height = in.readInt();
        videoWidth = in.readInt();
        videoHeight = in.readInt();
    }

    /**
     * Ascending by selectedIndex. Indices 3 and 1 give 3 - 1 = 2, so the item at 1 comes first;
     * unselected items (-1) sort before selected ones.
     */
    @Override
    public int compareTo(@NonNull PhotoItem o) {
        return selectedIndex - o.selectedIndex;
    }
}
