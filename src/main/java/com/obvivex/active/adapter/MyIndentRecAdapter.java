/*
 * Binds a list of indent models into RecyclerView rows, showing each one's active date, usage
 * state and active name as text. onCreateViewHolder inflates the row layout and looks up its three
 * text views once in the holder. onBindViewHolder then only sets text on them.
 */
package com.obvivex.active.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.model.MyIndentModel;

import java.util.List;

public class MyIndentRecAdapter extends RecyclerView.Adapter {

    private List<MyIndentModel> myIndentModels;

    private LayoutInflater layoutInflater;

    public MyIndentRecAdapter(List<MyIndentModel> myIndentModels, Context context) {
        this.myIndentModels = myIndentModels;
        this.layoutInflater = LayoutInflater.from(context);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is not consulted.
        View view = layoutInflater.inflate(R.layout.market_myindent_rec_item, null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Appending "" turns each getter result into a String, so a numeric value is shown as
        // text, and null shows as the text "null".
        viewHolder.myIndent_activeDate.setText(myIndentModels.get(position).getActiveDate() + "");
        viewHolder.myIndent_isUse.setText(myIndentModels.get(position).getIsUse() + "");
        viewHolder.myIndent_goodInfoName.setText(myIndentModels.get(position).getActiveName() + "");
    }

    @Override
    public int getItemCount() {
        return myIndentModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView myIndent_activeDate;
        public TextView myIndent_isUse;
        public TextView myIndent_goodInfoName;

        /**
         * Looks each text view up once per holder, so binding never searches the view tree again.
         */
        public ViewHolder(View view) {
            super(view);
            myIndent_activeDate = (TextView) itemView.findViewById(R.id.myIndent_activeDate);
            myIndent_isUse = (TextView) itemView.findViewById(R.id.myIndent_isUse);
            myIndent_goodInfoName = (TextView) itemView.findViewById(R.id.myIndent_goodInfoName);
        }

    }
}
