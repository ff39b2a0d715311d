/*
 * A RecyclerView adapter for a user's gallery that mixes image cells and video cells. It picks the
 * cell kind from each item's type. Tapping an image opens a preview of every item that has a cover
 * image, together with one video. Video cells toggle playback on tap and switch their cover and
 * status icon from player callbacks. Their mute state lives in the bound item's mute flag and is
 * also written to a static field on UserProfileActivity. The host drives pausePlayback and
 * resumePlayback.
 */
package com.alvevo.wedding.user.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.ItemUserGalleryBinding
import com.alvevo.wedding.databinding.LayoutVideoGalleryBinding
import com.alvevo.wedding.dynamic.MultiImagePreviewActivity
import com.alvevo.wedding.dynamic.PreviewVideoBean
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.video.WDVideoListener

/**
 * The list is read by position on every call and is not copied, so changes to it need a matching
 * notify call.
 */
class UserGalleryAdapter(
    val mDatas: List<UserGalleryItemBean>,
    private val showMuteButton: Boolean,
    private val showBottomMask: Boolean
) : RecyclerView.Adapter<BaseViewHolder>() {
    override fun getItemCount(): Int =mDatas.size

    /**
     * The type is a GalleryType ordinal, which is the same value onCreateViewHolder compares
     * against.
     */
    override fun getItemViewType(position: Int): Int =mDatas[position].type

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val galleryBean =mDatas[position]
        if (holder is GalleryImageViewHolder) {
            if (!TextUtils.isEmpty(galleryBean.image)) {
                // A non-empty URL wins over a resource id; when both are missing the view keeps
                // whatever it showed before.
                FrescoImageLoader.getInstance().loadImage(holder.binding.galleryImage, galleryBean.image.toLargeImageUrl(), "gallery")
            } else if (galleryBean.res != null) {
                FrescoImageLoader.getInstance().loadResource(holder.binding.galleryImage, galleryBean.res)
            }
            holder.binding.galleryImage.setOnClickListener{
                val images= ArrayList<String>()
                // The preview list leaves out some items, so the adapter position is shifted down
                // once for each left-out item before it. Example: for [image A, empty, image B],
                // tapping position 2 gives index 1, which points at B in [A, B].
                var currentIndex = position
                var currentVideo: PreviewVideoBean? = null
                // 收集可预览的图片和视频，并把点击位置换算成预览下标
                mDatas.foldIndexed(images){ index,acc,item->
                    if (TextUtils.isEmpty(item.image)){
                        // An item with an empty image is never previewed, even when it has a
                        // resource image.
                        if (position > index) {
                            currentIndex -= 1
                        }
                    }else {
                        // Any non-video type with a cover goes into the image list.
                        if (item.type != GalleryType.TYPE_VIDEO.ordinal) {
                            acc.add(item.image!!)
                        } else {
                            if (item.video != null) {
                                // A video with both a cover and a URL is not added to images and
                                // does not shift the index. It is passed as the single preview
                                // video, and if there are several, the last one found wins.
                                currentVideo = PreviewVideoBean(
                                    item.video,
                                    item.image,
                                    item.duration
                                )
                            } else {
                                // A video that has a cover but no URL is dropped from the preview,
                                // so it counts as left out.
                                if (position > index) {
                                    currentIndex -= 1
                                }
                            }
                        }
                    }
                    // foldIndexed is used only for its loop; the images list is filled in place
                    // and the return value is ignored.
                    acc
                }
               
                // The preview opens only when there is at least one image or a video to show.
                if (images.size > 0 || currentVideo != null) {
                    holder.binding.galleryImage.context?.let { context ->
                        MultiImagePreviewActivity.start(
                            context,
                            currentIndex,
                            images,
                            currentVideo
                        )
                    }
                }
                
            }
        } else if (holder is GalleryVideoViewHolder) {
            // galleryBean comes from the list and is not null, so the let always runs.
            galleryBean?.let{
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every other type value falls through to an image cell.
        if (viewType == GalleryType.TYPE_VIDEO.ordinal) {
            return GalleryVideoViewHolder(
                LayoutVideoGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                showMuteButton,
                showBottomMask
            )
        }
        return GalleryImageViewHolder(
            ItemUserGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            showBottomMask
        )
    }


    inner class GalleryImageViewHolder(val binding: ItemUserGalleryBinding,private val showMask: Boolean) :
        BaseViewHolder(binding.root) {

     init {
            // The mask starts from the layout's own visibility and is only ever switched on here,
            // never hidden.
            if (showMask) {
                binding.galleryItemMask.visibility = View.VISIBLE
            }
        }
    }

    inner class GalleryVideoViewHolder(val binding: LayoutVideoGalleryBinding,private val showMuteButton: Boolean,private val showBottomMask: Boolean) :
        BaseViewHolder(binding.root) {
         private var bean: UserGalleryItemBean? = null

        init {
            // The video cell is forced to fill the RecyclerView, replacing whatever params the
            // inflater set.
            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            if (showBottomMask) {
                binding.galleryBottomMask.visibility = View.VISIBLE
            }

            binding.root.setOnClickListener {
                // If the player is already playing, a tap pauses it; otherwise the status icon
                // shows in its unselected state until the player's onStart callback hides it.
                if (binding.galleryVideo.isPlaying()) {
                    binding.galleryVideo.pause()
                } else {
                    binding.galleryVideoStatus.visibility = View.VISIBLE
                    binding.galleryVideoStatus.isSelected=false

                    binding.galleryVideo.play()
                }
            }
            binding.galleryVideo.setVideoListener(object : WDVideoListener {
                // Once playback starts, the cover and status icon are hidden, and selected marks
                // the playing state.
                override fun onStart() {
                    binding.galleryImage.visibility = View.INVISIBLE
                    binding.galleryVideoStatus.visibility = View.INVISIBLE
                    binding.galleryVideoStatus.isSelected=true
                }

                override fun onStop() {
                    // On stop the cover comes back, so the still image shows in place of the last
                    // frame.
                    binding.galleryImage.visibility = View.VISIBLE
                    binding.galleryVideoStatus.visibility = View.VISIBLE
                    binding.galleryVideoStatus.isSelected=false
                }

                override fun onPause() {
                    binding.galleryVideoStatus.visibility = View.VISIBLE
                    binding.galleryVideoStatus.isSelected=false
                }

                override fun onProgress(current: Int, total: Int) {

                }
            })
            if(!showMuteButton){
                binding.galleryVideoMute.visibility = View.INVISIBLE
            }
            binding.galleryVideoMute.setOnClickListener {
                // With no bound item the toggle always turns mute on; otherwise it flips the
                // item's flag. Example: if mute is true, the toggle sets it to false. The new
                // value is then written to the item, the player, the button and the static field.
                val isMute =bean==null||!bean!!.mute
               bean?.mute= isMute
                binding.galleryVideo.setMute(isMute)
                binding.galleryVideoMute.isSelected = isMute
                UserProfileActivity.galleryVideoMute = isMute
            }
        }


        

         /**
          * Passes the host's pause to the player; the host calls these, since the adapter itself
          * never does.
          */
         fun pausePlayback() {
            binding.galleryVideo.onHostPause()
        }

        
         fun resumePlayback() {
            binding.galleryVideo.onHostResume()
        }

        fun bind(video: UserGalleryItemBean) {
            // The bean is kept so that the mute button acts on the item currently bound to this
            // recycled holder.
            bean=video
            binding.galleryImage.visibility=View.VISIBLE
            binding.galleryVideoStatus.isSelected=false
            // A video item must carry a URL; if video is null, the !! throws.
            binding.galleryVideo.setVideoUrl(video.video!!)

            val s = video.image.toLargeImageUrl()
            FrescoImageLoader.getInstance().loadImage(
                binding.galleryImage, s,
                ""
            )

           // Without a mute button the player is always muted, whatever the item's flag says.
           if(!showMuteButton){
               binding.galleryVideo.setMute(true)
           }else{
               binding.galleryVideo.setMute(video.mute)
               binding.galleryVideoMute.isSelected = video.mute
           }
        }
    }
}
