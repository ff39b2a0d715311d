/*
 * Shows selected picture URIs as rounded Fresco images in rows of three inside a ConstraintLayout,
 * with a delete icon on each picture's top-right corner and an add button in the next free slot.
 * attachContainer must run first, because it stores the container and add button and reads the
 * pixel sizes. setPics then builds one holder per URI and calls relayout, which rewrites the
 * constraints for every picture and for the add button. Tapping a delete icon removes that
 * holder's views and re-runs relayout. It then drops the same index from pics, and the empty
 * listener fires once no holders remain.
 */
package com.alvevo.wedding.dynamic.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.ralratra.laiyu.R
import java.util.LinkedList

/**
 * 描述：发布动态选择图片后的宫格显示，处理删除等
 */
class PublishPicGrid {
    /**
     * Null until attachContainer runs; relayout, removePicAt, clearViews and setPics all return
     * early while it is null.
     */
    private var container: ConstraintLayout? = null
    private var addButton: View? = null
    /**
     * Pixel sizes read from dimension resources by attachContainer; picCorner is the corner
     * dimension converted to float for RoundingParams.
     */
    private var picSize = 0
    private var picCorner = 0f
    private var deleteSize = 0
    private var edgeMargin = 0
    private var dividerSize = 0
    private var topMargin = 0
    /**
     * Vertical gap between rows; attachContainer sets it equal to dividerSize, so rows and columns
     * get the same spacing.
     */
    private var rowSpacing = 0
    //上一次选择的图片
    var pics = LinkedList<Uri>()
        /**
         * Kept index-aligned with holders: the delete handler removes the same index from both,
         * and setPics replaces it with a new copy of the caller's list.
         */
        private set
    /**
     * Anchor id for first-column and first-row cells; relayout connects to this id, not to the
     * container view's own id.
     */
    private val containerId: Int = R.id.publish_content_container
    /**
     * Invoked with 0 by removePicAt when the last picture is deleted; its return value is ignored.
     */
    private var onEmptyListener: ((Int) -> Any)? = null

    /**
     * Pairs a picture with its delete icon; views lets removal and indexOfView treat both as one
     * grid cell.
     */
    class PublishPhotoViewHolder(
        val draweeView: SimpleDraweeView,
        val deleteView: View
    ) {
        val views: List<View> = arrayListOf(draweeView, deleteView)

        fun containsView(view: View): Boolean {
            return views.contains(view)
        }
    }

    /**
     * One holder per shown picture, in grid order; relayout takes each cell's row and column from
     * its position here, and the list is replaced rather than edited.
     */
    private var holders: List<PublishPhotoViewHolder> = emptyList()

    /**
     * Builds one cell: a picSize square loaded through FrescoImageLoader and a deleteSize icon.
     * Both get generated ids so ConstraintSet can refer to them, and both are added unpositioned
     * until relayout runs.
     */
    private fun createPicItem(
        context: Context,
        container: ConstraintLayout,
        uri: Uri
    ): PublishPhotoViewHolder {
        val draweeView = SimpleDraweeView(context)
        draweeView.id = ViewCompat.generateViewId()
        val rounding =
            RoundingParams.fromCornersRadius(picCorner)
        draweeView.hierarchy.roundingParams = rounding
        draweeView.layoutParams = ConstraintLayout.LayoutParams(picSize, picSize)
        FrescoImageLoader.getInstance().load(draweeView, uri, "publish")
        container.addView(draweeView)

        //delete image
        val deleteView = ImageView(context)
        deleteView.id = ViewCompat.generateViewId()
        deleteView.layoutParams = ConstraintLayout.LayoutParams(deleteSize, deleteSize)
        deleteView.setImageResource(R.drawable.common_icon_picdelete)
        container.addView(deleteView)
        val v = bindDeleteClick(deleteView) {
            // The index is looked up at click time, not captured at creation, because earlier
            // deletions shift later cells down.
            val index = indexOfView(it)
            removePicAt(index)
            // removePicAt has already shrunk holders; this removes the matching URI so pics stays
            // aligned with it.
            if (pics.size > index) {
                pics.removeAt(index)
            }
        }
        return PublishPhotoViewHolder(draweeView, v)
    }

    /**
     * Position of the holder that owns view, or -1 when none does.
     */
    private fun indexOfView(view: View): Int {
        return holders.indexOfFirst {
            it.containsView(view)
        }
    }

    private fun bindDeleteClick(deleteView: ImageView, function: (View) -> Unit): ImageView {
        deleteView.setOnClickListener {
            Tracker.onClick(it)
            function(it)
        }
        return deleteView
    }

    /**
     * Rebuilds constraints on a clone of the current layout, with cell index mapping to row
     * index/3 and column index%3. The first column anchors left to containerId with edgeMargin,
     * and other columns sit right of the previous picture with dividerSize. The first row anchors
     * to the top with topMargin, and other rows sit below the picture three places earlier with
     * rowSpacing. Example: index 4 sits right of holders[3] and below holders[1].
     */
    private fun relayout() {
        val root = container ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        val rootId = root.id
        for ((index, holder) in holders.iterator().withIndex()) {
            val isFirstColumn = index % 3 == 0
            val isFirstRaw = index < 3
            val leftView = if (isFirstColumn) containerId else holders[index - 1].draweeView.id
            val topView = if (isFirstRaw) containerId else holders[index - 3].draweeView.id
            val horizontalMargin = if (isFirstColumn) edgeMargin else dividerSize
            val verticalMargin = if (isFirstRaw) topMargin else rowSpacing
            // draweeView
            val draweeViewId = holder.draweeView.id
            constraintSet.connect(
                draweeViewId,
                ConstraintSet.LEFT,
                leftView,
                if (isFirstColumn) ConstraintSet.LEFT else ConstraintSet.RIGHT,
                horizontalMargin
            )
            constraintSet.connect(
                draweeViewId,
                ConstraintSet.TOP,
                topView,
                if (isFirstRaw) ConstraintSet.TOP else ConstraintSet.BOTTOM,
                verticalMargin
            )
            // deleteView
            val deleteView = holder.deleteView
            // The icon shares the picture's right and top edges, so it overlays the picture's
            // top-right corner.
            constraintSet.connect(
                deleteView.id,
                ConstraintSet.RIGHT, draweeViewId, ConstraintSet.RIGHT
            )
            constraintSet.connect(
                deleteView.id,
                ConstraintSet.TOP, draweeViewId, ConstraintSet.TOP
            )
        }

        // addView
        val addView = addButton
        if (addView != null) {
            val size = holders.size
            // Nine pictures fill three rows, so the add button is hidden, though it is still
            // connected right of the last picture and below holders[5].
            val full = size == 9
            val leftView: Int
            val topView: Int
            val horizontalMargin: Int
            val verticalMargin: Int
            val leftSide: Int
            val startSide: Int
            val topSide: Int
            if (full) {
                addView.visibility = View.INVISIBLE
                constraintSet.setVisibility(addView.id, ConstraintSet.INVISIBLE)
                leftView = holders.last().draweeView.id
                horizontalMargin = dividerSize
                topView = holders[size - 3 - 1].draweeView.id
                verticalMargin = rowSpacing
                leftSide = ConstraintSet.RIGHT
                startSide = ConstraintSet.END
                topSide = ConstraintSet.BOTTOM
            } else {
                addView.visibility = View.VISIBLE
                constraintSet.setVisibility(addView.id, ConstraintSet.VISIBLE)
                // Otherwise the button takes slot size: with 3 pictures it starts a new line at
                // the left edge below holders[0], and with 4 it goes right of holders[3] and below
                // holders[1].
                val newPicOfLine = size % 3 == 0
                val inFirstRow = size < 3
                leftView = if (newPicOfLine) containerId else holders.last().draweeView.id
                horizontalMargin = if (newPicOfLine) edgeMargin else dividerSize
                topView = if (inFirstRow) containerId else holders[size - 3].draweeView.id
                verticalMargin = if (inFirstRow) topMargin else rowSpacing
                leftSide = if (newPicOfLine) ConstraintSet.LEFT else ConstraintSet.RIGHT
                startSide = if (newPicOfLine) ConstraintSet.START else ConstraintSet.END
                topSide = if (inFirstRow) ConstraintSet.TOP else ConstraintSet.BOTTOM
            }
            constraintSet.connect(
                addView.id,
                ConstraintSet.LEFT, leftView, leftSide,
                horizontalMargin
            )
            constraintSet.connect(
                addView.id,
                ConstraintSet.START, leftView, startSide,
                horizontalMargin
            )
            constraintSet.connect(
                addView.id,
                ConstraintSet.TOP,
                topView,
                topSide,
                verticalMargin
            )
            // Animates cells from old to new positions when applyTo runs; the transition is
            // started only on API 19 and above.
            if (Build.VERSION.SDK_INT >= 19){
                TransitionManager.beginDelayedTransition(root)
            }
            // applyTo sits inside the add-button branch, so picture constraints are applied only
            // when an add button was attached.
            constraintSet.applyTo(root)
        }
    }

    /**
     * Removes cell i's views, keeps the other holders in order and re-lays out so later cells
     * close the gap; an i matching no holder removes nothing but still re-lays out.
     */
    private fun removePicAt(i: Int) {
        val root = container ?: return
        val newHolders = ArrayList<PublishPhotoViewHolder>()
        for ((index, holder) in holders.withIndex()) {
            val needRemove = index == i
            if (needRemove) {
                for (view in holder.views) {
                    root.removeView(view)
                }
            }
            if (!needRemove) {
                newHolders.add(holder)
            }
        }
        holders = newHolders
        relayout()
        if (holders.isEmpty()) {
            onEmptyListener?.invoke(0)
        }
    }

    fun setOnEmptyListener(listener: ((Int) -> Any)?) {
        this.onEmptyListener = listener
    }

    /**
     * Removes every cell's views and empties holders but leaves pics untouched.
     */
    fun clearViews() {
        val root = container ?: return
        for (holder in holders) {
            for (v in holder.views) {
                root.removeView(v)
            }
        }
        holders = emptyList()
    }

    /**
     * Must precede setPics; a null container makes the grid's view methods return early.
     */
    fun attachContainer(context: Context, container: ConstraintLayout?, addButton:View?) {
        val res = context.resources
        this@PublishPicGrid.container = container
        this@PublishPicGrid.addButton = addButton
        picSize = res.getDimensionPixelSize(R.dimen.publish_content_pic_size)
        picCorner = res.getDimensionPixelSize(R.dimen.publish_content_pic_corner).toFloat()
        deleteSize = res.getDimensionPixelSize(R.dimen.publish_content_pic_delete_size)
        dividerSize = res.getDimensionPixelSize(R.dimen.publish_content_pic_divider_size)
        rowSpacing = dividerSize
    }

    /**
     * An empty list or a missing container returns early and leaves current cells as they are;
     * otherwise old cells are discarded and one cell per URI is created in list order.
     */
    fun setPics(context: Context, pics: List<Uri>) {
        if (pics.isEmpty()) return
        val root = container ?: return
        this@PublishPicGrid.pics = LinkedList(pics)
        clearViews()
        holders = this@PublishPicGrid.pics.mapIndexed { index, uri ->
            createPicItem(context, root, uri)
        }
        relayout()
    }

    companion object
}
