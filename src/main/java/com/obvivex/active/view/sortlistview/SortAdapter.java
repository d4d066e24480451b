/*
 * An adapter over a list of SortModel that inflates item_sort rows and sets the name text. A row
 * also shows its letter heading when getPositionForSection finds it is the first row for that
 * letter, which marks group starts when equal letters sit together, as a PinyinComparator sort
 * gives.
 */
package com.obvivex.active.view.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.active.R;

import java.util.List;

/**
 * Lists the names, with a letter heading above the first name of each letter.
 */
public class SortAdapter extends BaseAdapter {

    private final Context mContext;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        // Keeps the given list itself rather than a copy, then redraws.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
        }
        SortModel model = list.get(position);
        TextView letter = (TextView) view.findViewById(R.id.catalog);
        String sortLetters = model.getSortLetters();
        // A heading shows when the row's letter finds this same row first: with letters A, A, B,
        // rows 0 and 2 get headings.
        if (sortLetters != null && position == getPositionForSection(sortLetters.charAt(0))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(sortLetters);
        } else {
            letter.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.title)).setText(model.getName());
        return view;
    }

    /**
     * The first position listed under the letter, or -1.
     */
    public int getPositionForSection(int section) {
        // Linear scan comparing the upper-cased first letter with section as a char code; -1 never
        // equals a position, so a missing letter shows no heading.
        for (int i = 0; i < getCount(); i++) {
            String sortLetters = list.get(i).getSortLetters();
            if (sortLetters != null && sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
