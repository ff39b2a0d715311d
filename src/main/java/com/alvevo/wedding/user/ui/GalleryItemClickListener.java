/*
 * Gallery cell callbacks: delete and replace carry the cell's key, while add carries none.
 */
package com.alvevo.wedding.user.ui;

import org.jetbrains.annotations.NotNull;

/**
 * description ：相册格子的点击
 */
public interface GalleryItemClickListener {

    void onDeleteClick(@NotNull String key);

    void onAddClick();

    void onReplaceClick(@NotNull String key);
}
