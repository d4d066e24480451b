/*
 * Lists users who registered through the user's invitation, showing each one's avatar, name,
 * school, an id number and registration time. getView inflates a row only when no view is offered
 * for reuse and keeps its views in a ViewHolder in the tag. It rebinds all fields from the list
 * item on each call, loading the avatar from its URL through ViewFactory.
 */
package com.obvivex.active.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.model.MyInviteUser;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.Date;
import java.util.List;

public class MyInviteRegisteAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so the owner can change rows directly and then refresh the
     * adapter.
     */
    public List<MyInviteUser> list;
    public Context context;
    public LayoutInflater layoutInflater;

    public MyInviteRegisteAdapter(List<MyInviteUser> list, Context context) {
        this.list = list;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Only a null convertView is inflated; a reused view must carry the ViewHolder stored
        // below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.myinviteregiste_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.headImage = (CircleImageView) convertView.findViewById(R.id.headImage);
            mViewHolder.registeName = (TextView) convertView.findViewById(R.id.myinvite_registe_name);
            mViewHolder.registeSchool = (TextView) convertView.findViewById(R.id.myinvite_shcoolName);
            mViewHolder.registeId = (TextView) convertView.findViewById(R.id.myinvite_registe_id);
            mViewHolder.registeTime = (TextView) convertView.findViewById(R.id.myinvite_registe_time);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // When the list is empty nothing is bound, and the view goes back as inflated.
        if (list.size() != 0) {
            MyInviteUser model = (MyInviteUser) getItem(position);
            ViewFactory.loadImageForUrl(mViewHolder.headImage, model.ImgUrl);
            mViewHolder.registeName.setText(model.UserName);
            mViewHolder.registeSchool.setText(model.SchoolName);
            // No is passed as an argument to the registeInvite_id format string, so the
            // surrounding wording comes from resources.
            mViewHolder.registeId.setText(context.getResources().getString(R.string.registeInvite_id, model.No));
            // RegisterTime is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, e.g. 1,700,000,000 becomes 1,700,000,000,000.
            String time = DateUtil.formatDate(new Date(model.RegisterTime * 1000L), "yyyy.MM.dd HH:mm");
            mViewHolder.registeTime.setText(context.getResources().getString(R.string.registeInvite_time, time));

        }

        return convertView;
    }

    static class ViewHolder {
        public CircleImageView headImage;
        public TextView registeName;
        public TextView registeSchool;
        public TextView registeId;
        public TextView registeTime;
    }
}
