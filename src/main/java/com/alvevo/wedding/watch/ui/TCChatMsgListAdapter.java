/*
 * Turns a list of TCChatEntity messages into RecyclerView rows, choosing one of five layouts from
 * each entity's integer type. onCreateViewHolder and onBindViewHolder must map the same type codes
 * to the same holder class, because binding casts the holder by type. Binding fills the text
 * either through DrawSpanController or as emoji text, loads the entity cover as the row background
 * through FrescoImageLoader, and wires row taps for some types. Each tap handler reports to
 * Tracker first and then to the optional OnItemClickListener. A separately stored
 * SingleHoodJoinBean can be marked joined, which rebinds every row.
 */
package com.alvevo.wedding.watch.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.imageloader.FrescoImageLoader;
import com.bralefen.utils.DisplayUtils;
import com.alvevo.wedding.WDImageURLKt;
import com.alvevo.wedding.avatar.UserAvatarBean;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.gift.model.GiftBean;
import com.alvevo.wedding.input.EmojiTextView;
import com.alvevo.wedding.span.DrawSpanController;
import com.alvevo.wedding.span.wrapper.SpanArrayWrapper;
import com.alvevo.wedding.user.model.Gender;
import com.alvevo.wedding.watch.bean.SingleHoodJoinBean;
import com.alvevo.wedding.watch.bean.TCChatEntity;
import com.ralratra.laiyu.R;

import java.util.List;

public class TCChatMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference and read live, so whoever changes it must also call a
     * notify method on this adapter.
     */
    private List<TCChatEntity> entities;
    /**
     * Eight dp converted to pixels once at construction, then applied to all four sides of the
     * single-hood, text, chat and gift rows on every bind.
     */
    private int padding = DisplayUtils.dpToPx(8);
    private OnItemClickListener onItemClickListener;
    /**
     * Only markSingleHoodJoined reads this field; binding takes the joined state from each
     * entity's extra instead.
     */
    private SingleHoodJoinBean singleHoodJoinBean;

    public TCChatMsgListAdapter(Context context, List<TCChatEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * 返回每一个元素的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The entity's raw type is used as the view type, so any code that no branch in
        // onCreateViewHolder matches falls to the plain text layout.
        return entities.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //拿到转化器
        if (viewType == -200) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_msg_single_hood, parent, false);
            return new SingleHoodViewHolder(itemView);
        } else if (viewType == 31) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_msg_chat, parent, false);
            return new ChatViewHolder(itemView);
        } else if (viewType == 51) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_msg_gift, parent, false);
            return new GiftViewHolder(itemView);
        } else if (viewType == -201) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_msg_newbie, parent, false);
            return new NewbieViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_msg_text, parent, false);
            return new TextViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TCChatEntity entity = entities.get(position);
        // This repeats getItemViewType so that binding picks the same branch, and therefore the
        // same holder cast, as creation did.
        int viewType = getItemViewType(position);
        if (viewType == -200) {
            SingleHoodViewHolder singleHoodViewHolder = (SingleHoodViewHolder) holder;
            // A span wrapper takes precedence over plain content; without one the content is set
            // as emoji text.
            if (entity.getSpanWrapper() != null) {
                DrawSpanController.drawSpans(singleHoodViewHolder.contentText, (SpanArrayWrapper) entity.getSpanWrapper(), entity.getContent(), R.id.tv_content);
            } else {
                singleHoodViewHolder.contentText.setEmojiText(entity.getContent());
            }
            String cover = entity.getCover();
            boolean joined = false;
            Object value = entity.getExtra();
            // instanceof already rejects null, so joined stays false for a missing or foreign
            // extra and the tips stay visible.
            if (value != null && value instanceof SingleHoodJoinBean) {
                joined = ((SingleHoodJoinBean) value).getJoined();
            }
            // Both visibility states are set explicitly, because a recycled row may still carry
            // the state of an earlier message.
            if (joined) {
                singleHoodViewHolder.singleTips.setVisibility(View.GONE);
            } else {
                singleHoodViewHolder.singleTips.setVisibility(View.VISIBLE);
            }
            // Padding is set again on each bind, so a reused view always ends with the same 8dp
            // inset.
            singleHoodViewHolder.rootView.setPadding(padding, padding, padding, padding);
            // The cover goes into the row background, and the drawable resource passed along
            // differs by row type.
            FrescoImageLoader.getInstance().loadBackground(cover, singleHoodViewHolder.rootView, R.drawable.shape_rect_ff9574_ff46a6);
            // The lambda captures this position's entity, so the listener is replaced on every
            // bind to report the message now shown.
            singleHoodViewHolder.rootView.setOnClickListener(v -> onSingleHoodClick(entity, v));
        } else if (viewType == 34
                || viewType == 41
                || viewType == 205){
            // Types 34, 41 and 205 reach here as TextViewHolder from the creation default branch,
            // and unlike the other text types they get a tap handler.
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            if (entity.getSpanWrapper() != null) {
                DrawSpanController.drawSpans(textViewHolder.contentText, (SpanArrayWrapper) entity.getSpanWrapper(), entity.getContent(), R.id.tv_content);
            } else {
                textViewHolder.contentText.setEmojiText(entity.getContent());
            }
            String cover = entity.getCover();
            textViewHolder.rootView.setPadding(padding, padding, padding, padding);
            // The background loads into itemView, which is the same view as rootView because the
            // holder sets rootView to itemView.
            FrescoImageLoader.getInstance().loadBackground(cover, textViewHolder.itemView, R.drawable.shape_corner_8_blackalpha20);
            textViewHolder.rootView.setOnClickListener(v -> onTextClick(entity, v));
        } else if (viewType == 31) {
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
            int gender = entity.getGender();
            // The male flag is true only when the stored int equals Gender.MALE's ordinal; any
            // other value, including unknown ones, counts as not male.
            chatViewHolder.avatarView.setAvatar(new UserAvatarBean(
                    WDImageURLKt.toMiddleImageUrl(entity.getAvatar()),
                    gender == Gender.MALE.ordinal(),
                    false,
                    0,
                    false,
                    entity.getAvatarFrame(),
                    null,
                    null));
            if (entity.getSpanWrapper() != null) {
                DrawSpanController.drawSpans(chatViewHolder.contentText, (SpanArrayWrapper) entity.getSpanWrapper(), entity.getContent(), R.id.tv_content);
            } else {
                chatViewHolder.contentText.setEmojiText(entity.getContent());
            }
            chatViewHolder.rootView.setOnClickListener(v -> onChatClick(entity, v));
            chatViewHolder.rootView.setPadding(padding, padding, padding, padding);
            // Example: level 2 gives bg_chat_level_2, while level 0 or 4 gives the default
            // translucent corner shape.
            int level = entity.getLevel();
            int background = getLevelBackground(level);
            FrescoImageLoader.getInstance().loadBackground(entity.getCover(), chatViewHolder.rootView, background);
        } else if (viewType == 51) {
            // Gift rows set no row click listener here; taps are left to links inside the text.
            GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
            if (entity.getSpanWrapper() != null) {
                DrawSpanController.drawSpans(giftViewHolder.contentText, (SpanArrayWrapper) entity.getSpanWrapper(), entity.getContent(), R.id.tv_content);
            } else {
                giftViewHolder.contentText.setEmojiText(entity.getContent());
            }
            String cover = entity.getCover();
            giftViewHolder.rootView.setPadding(padding, padding, padding, padding);
            FrescoImageLoader.getInstance().loadBackground(cover, giftViewHolder.itemView, R.drawable.shape_corner_8_blackalpha20);

            Object imgObject = entity.getExtra();
            // instanceof already rejects null, so only a GiftBean extra supplies an icon URL.
            if (imgObject != null && imgObject instanceof GiftBean) {
                GiftBean giftBean = (GiftBean) imgObject;
                FrescoImageLoader.getInstance().loadImage(giftViewHolder.giftIcon, giftBean.getIcon(), "");
            } else {
                // Clearing the URI stops a recycled row from showing the previous message's gift
                // icon.
                giftViewHolder.giftIcon.setImageURI((String) null);
            }
        } else if (viewType == -201) {
            // Newbie rows set no padding or background here, so the inflated layout's own values
            // apply.
            NewbieViewHolder newbieViewHolder = (NewbieViewHolder) holder;
            int gender = entity.getGender();
            newbieViewHolder.avatarView.setAvatar(new UserAvatarBean(
                    WDImageURLKt.toMiddleImageUrl(entity.getAvatar()),
                    gender == Gender.MALE.ordinal(),
                    false,
                    0,
                    false,
                    entity.getAvatarFrame(),
                    null,
                    null));

            if (entity.getSpanWrapper() != null) {
                DrawSpanController.drawSpans(newbieViewHolder.contentText, (SpanArrayWrapper) entity.getSpanWrapper(), entity.getContent(), R.id.tv_content);
            } else {
                newbieViewHolder.contentText.setEmojiText(entity.getContent());
            }
            newbieViewHolder.rootView.setOnClickListener(v -> onNewbieClick(entity, v));
        } else {
            // This branch takes every type not handled above: text is forced white and no click
            // listener is attached.
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.contentText.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
            if (entity.getSpanWrapper() != null) {
                DrawSpanController.drawSpans(textViewHolder.contentText, (SpanArrayWrapper) entity.getSpanWrapper(), entity.getContent(), R.id.tv_content);
            } else {
                textViewHolder.contentText.setEmojiText(entity.getContent());
            }
            String cover = entity.getCover();
            textViewHolder.rootView.setPadding(padding, padding, padding, padding);
            FrescoImageLoader.getInstance().loadBackground(cover, textViewHolder.itemView, R.drawable.shape_corner_8_blackalpha20);
        }
    }

    /**
     * Maps levels 1 to 3 to their own backgrounds; every other value, including zero and
     * negatives, gets the translucent corner shape.
     */
    private static int getLevelBackground(int level) {
        if (level == 1) {
            return R.drawable.bg_chat_level_1;
        }
        if (level == 2) {
            return R.drawable.bg_chat_level_2;
        }
        if (level == 3) {
            return R.drawable.bg_chat_level_3;
        }
        return R.drawable.shape_corner_8_blackalpha20;
    }

    /**
     * Tracker sees the click first; the entity then goes to the listener only if one is set, and a
     * tap is otherwise ignored.
     */
    private void onTextClick(TCChatEntity entity, View v) {
        Tracker.onClick(v);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(entity);
        }
    }

    /**
     * Same behavior as onTextClick; it is kept separate per row type.
     */
    private void onSingleHoodClick(TCChatEntity entity, View v) {
        Tracker.onClick(v);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(entity);
        }
    }

    private void onChatClick(TCChatEntity entity, View v) {
        Tracker.onClick(v);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(entity);
        }
    }

    private void onNewbieClick(TCChatEntity entity, View v) {
        Tracker.onClick(v);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(entity);
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks views up once at creation so that binding does not repeat findViewById; contentText
     * and singleTips must exist in the single-hood layout.
     */
    public static class SingleHoodViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public EmojiTextView contentText;
        public TextView singleTips;

        public SingleHoodViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            contentText = itemView.findViewById(R.id.tv_content);
            singleTips = itemView.findViewById(R.id.tv_single_tips);
        }
    }

    /**
     * Shared by types 34, 41, 205 and every unlisted type, all of which inflate the same text
     * layout.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public EmojiTextView contentText;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * rootView is itemView itself; avatar and content are looked up once from the chat layout.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {


        private LevelListDrawable levelListDrawable;

        public View rootView;
        public UserAvatarView avatarView;
        public EmojiTextView contentText;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            final Drawable background = itemView.getBackground();
            if (background != null && background instanceof LevelListDrawable) {
                levelListDrawable = (LevelListDrawable) background;
            }
            avatarView = itemView.findViewById(R.id.sdv_avatar);
            contentText = itemView.findViewById(R.id.tv_content);
        }

    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public SimpleDraweeView giftIcon;
        public EmojiTextView contentText;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            giftIcon = itemView.findViewById(R.id.sdv_gift);
            contentText = itemView.findViewById(R.id.tv_content);
            // Link movement lets clickable spans in the gift text respond to taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static class NewbieViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public UserAvatarView avatarView;
        public EmojiTextView contentText;

        public NewbieViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            avatarView = itemView.findViewById(R.id.sdv_avatar);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Does nothing until setSingleHoodJoinBean has stored a bean. Rows hide their tips only where
     * an entity's extra is a bean that reports joined.
     */
    public void markSingleHoodJoined() {
        if (singleHoodJoinBean != null) {
            singleHoodJoinBean.setJoined(true);
            // A full rebind is used, since the adapter does not track which position holds the
            // single-hood row.
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the bean only; call markSingleHoodJoined afterwards to flip it and redraw.
     */
    public void setSingleHoodJoinBean(SingleHoodJoinBean singleHoodJoinBean) {
        this.singleHoodJoinBean = singleHoodJoinBean;
    }

    /**
     * Receives the bound entity for tapped single-hood, typed text, chat and newbie rows.
     */
    public interface OnItemClickListener {
        void onItemClick(TCChatEntity entity);
    }
}
