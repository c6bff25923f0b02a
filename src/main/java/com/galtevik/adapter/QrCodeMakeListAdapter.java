/*
 * Backs a grid with one tile per entry of TITLES, each a TextView showing that title's string.
 * getView reuses a recycled view when one is given and sets both the text and a new click handler
 * on every call, so a reused tile reports its new position. A ClickListener must be set before any
 * tile is tapped, since the field starts null.
 */
package com.galtevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtevik.R;

/**
 * The grid of the five kinds of code to make. A tap reports the kind's name and its number,
 * counted from 1: 1 card, 2 phone, 3 message, 4 text, 5 link.
 */
public class QrCodeMakeListAdapter extends BaseAdapter {

    private static final int[] TITLES = {R.string.title_card, R.string.title_phone, R.string.title_message,
            R.string.title_txt, R.string.title_link};

    private final Context mContext;
    private ClickListener clickListener;

    public QrCodeMakeListAdapter(Context context) {
        mContext = context;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return mContext.getString(TITLES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_make_type, parent, false));
        String type = mContext.getString(TITLES[position]);
        view.setText(type);
        // Reports position plus one, so the first tile, at position 0, gives 1; the title string
        // is fixed when the view is bound.
        view.setOnClickListener(v -> clickListener.onItemClick(type, position + 1));
        return view;
    }

    public interface ClickListener {
        void onItemClick(String type, int position);
    }
}
