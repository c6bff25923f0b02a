/*
 * Shows a list of notes in a RecyclerView, one row per NoteBean with its time, text, up to three
 * images and a clear button. The adapter keeps the list reference it is given, so a removal here
 * also changes the caller's list. Each delete writes the whole remaining list as JSON through
 * CommonDataCacheUtils under CommonDataKey.NOTE_LIST. Every row uses one view type,
 * NoteViewHolder, which caches the row's child views.
 */
package com.galtevik.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtevik.R;
import com.galtevik.bean.NoteBean;
import com.galtevik.util.CommonDataCacheUtils;
import com.galtevik.util.CommonDataKey;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<NoteBean> mDatas;


    /**
     * The raw List must hold only NoteBean items, since onBindViewHolder reads each element as a
     * NoteBean.
     */
    public NoteAdapter(Context mContext, List mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    /**
     * Each call overwrites the stored value with the full current list. An empty list is stored as
     * an empty JSON array, not removed.
     */
    public void saveNotes() {
        Gson gson = new Gson();
        CommonDataCacheUtils.putString(CommonDataKey.NOTE_LIST, gson.toJson(mDatas));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteBean noteBean = mDatas.get(position);
        // This cast holds because onCreateViewHolder only ever creates NoteViewHolder.
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        viewHolder.tv_time.setText(noteBean.getTime());
        viewHolder.tv_content.setText(noteBean.getContent());
        // Each image slot is set to GONE or VISIBLE on every bind, because a recycled holder may
        // still carry the state of a different note.
        if (TextUtils.isEmpty(noteBean.getPath1())) {
            viewHolder.iv_one.setVisibility(View.GONE);
        } else {
            viewHolder.iv_one.setVisibility(View.VISIBLE);
            // A path equal to this exact string shows the bundled drawable img_1. Any other
            // non-empty path is loaded by Glide.
            if (noteBean.getPath1().equals("2131165916")) {
                viewHolder.iv_one.setImageResource(R.drawable.img_1);
            } else {
                Glide.with(viewHolder.iv_one.getContext()).load(noteBean.getPath1()).into(viewHolder.iv_one);
            }
        }

        if (TextUtils.isEmpty(noteBean.getPath2())) {
            viewHolder.iv_two.setVisibility(View.GONE);
        } else {
            viewHolder.iv_two.setVisibility(View.VISIBLE);
            Glide.with(viewHolder.iv_two.getContext()).load(noteBean.getPath2()).into(viewHolder.iv_two);
        }
        if (TextUtils.isEmpty(noteBean.getPath3())) {
            viewHolder.iv_three.setVisibility(View.GONE);
        } else {
            viewHolder.iv_three.setVisibility(View.VISIBLE);
            Glide.with(viewHolder.iv_three.getContext()).load(noteBean.getPath3()).into(viewHolder.iv_three);
        }
        viewHolder.iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is removed first, then redrawn, then saved, so the stored list matches
                // what the screen shows. The bound note is removed, not the bind position, which
                // is stale once an earlier removal shifted the list.
                mDatas.remove(noteBean);
                notifyDataSetChanged();
                saveNotes();

            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach the view itself.
        return new NoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false));
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_clear, iv_one, iv_two, iv_three;
        public TextView tv_time, tv_content;
        public LinearLayout ll_img;

        public NoteViewHolder(View itemView) {
            super(itemView);
            iv_clear = itemView.findViewById(R.id.iv_clear);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_one = itemView.findViewById(R.id.iv_one);
            iv_two = itemView.findViewById(R.id.iv_two);
            iv_three = itemView.findViewById(R.id.iv_three);
            ll_img = itemView.findViewById(R.id.ll_img);


        }
    }


}
