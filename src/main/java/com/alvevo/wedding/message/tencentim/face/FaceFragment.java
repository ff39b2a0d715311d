package com.alvevo.wedding.message.tencentim.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevo.wedding.databinding.ItemEmojiBinding;
import com.alvevo.wedding.message.ui.BaseFragment;
import com.ralratra.laiyu.R;

import java.util.List;

/**
 * The emoji panel under the chat input: a grid of faces, delete and send.
 */
public class FaceFragment extends BaseFragment {
    private static final int COLUMNS = 7;
    private OnEmojiClickListener listener;

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        default void onDeleteClick() {
        }

        default void onEmojiLongClick(int pos, Emoji emoji) {
        }

        default void onCustomFaceClick(int pos, Emoji emoji) {
        }

        default void onSendClick() {
        }
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<Emoji> emojis = FaceManager.getEmojiList();
        RecyclerView grid = view.findViewById(R.id.rv_emoji_panel);
        grid.setLayoutManager(new GridLayoutManager(view.getContext(), COLUMNS));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemEmojiBinding binding = ItemEmojiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final Emoji emoji = emojis.get(position);
                ItemEmojiBinding.bind(holder.itemView).faceImage.setImageBitmap(emoji.getBitmap());
                holder.itemView.setContentDescription(emoji.getCode());
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEmojiClick(emoji);
                    }
                });
                holder.itemView.setOnLongClickListener(v -> {
                    if (listener != null) {
                        listener.onEmojiLongClick(holder.getBindingAdapterPosition(), emoji);
                    }
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        });
        view.findViewById(R.id.face_delete).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick();
            }
        });
        view.findViewById(R.id.face_send).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSendClick();
            }
        });
    }
}
