/*
 * Binds a list of WelfareModel entries to rows of a list in WelareListActivity. Each row is
 * inflated from nofee_welare_item through the activity's inflater, and its subviews are cached in
 * a ViewHolder set as the row's tag, so recycled rows skip findViewById. getView reads one model
 * per position and fills in the avatar, name, title (with a pinned icon when IsTop), capacity,
 * joined count, date range and an availability marker.
 */
package com.obvivex.active.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.WelareListActivity;
import com.obvivex.active.model.WelfareModel;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.List;

public class WelareAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getItem always read the caller's current
     * list; the caller must call notifyDataSetChanged after changing it.
     */
    private List<WelfareModel> mList;
    private WelareListActivity mActivity;

    public WelareAdapter(WelareListActivity activity, List<WelfareModel> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public WelfareModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view with no tag was not built here, so it is inflated again; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null || convertView.getTag() == null) {
            // Inflated with a null root, so the inflater does not apply the layout parameters of
            // the item layout's root.
            convertView = mActivity.mInflater.inflate(R.layout.nofee_welare_item, null);
            holder = new ViewHolder();
            holder.head_image = (CircleImageView) convertView.findViewById(R.id.headImag);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.maxPeople = (TextView) convertView.findViewById(R.id.maxPeople);
            holder.hasPeople = (TextView) convertView.findViewById(R.id.hasPeople);
            holder.welareTime = (TextView) convertView.findViewById(R.id.welareTime);
            holder.effective = (ImageView) convertView.findViewById(R.id.effective);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WelfareModel model = getItem(position);
        ViewFactory.loadImageForUrl(holder.head_image, model.mImgUrl);
        holder.name.setText(model.mUserName);

        SpannableString spanStr;
        // For pinned entries a leading space is added and an image span over index 0 to 1 draws
        // the to_top icon in its place, e.g. title "Tea" becomes " Tea" with the icon on the
        // space.
        if (model.IsTop) {
            ImageSpan span = new ImageSpan(mActivity, R.mipmap.to_top);
            spanStr = new SpannableString(" " + model.Title);
            spanStr.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spanStr = new SpannableString(model.Title);
        }
        holder.title.setText(spanStr);

        // A maximum of 0 means no upper limit and uses its own string; any other value, e.g. 30,
        // is formatted into maxPeople.
        if (model.mMaxPeople == 0) {
            holder.maxPeople.setText(mActivity.getString(R.string.maxPeople_noUp));
        } else {
            holder.maxPeople.setText(mActivity.getString(R.string.maxPeople, model.mMaxPeople));
        }

        holder.hasPeople.setText(mActivity.getResources().getString(R.string.hasPeople, model.CurrentCount));

        // Both timestamps go through the same DateUtil formatter and fill the two placeholders of
        // welareTime in order, start then end.
        holder.welareTime.setText(mActivity.getResources().getString(R.string.welareTime,
                DateUtil.timestampToDateYYYY_MM_DD_4(model.mStartTime), DateUtil.timestampToDateYYYY_MM_DD_4(model.mEndTime)));

        // The marker shows only when the entry is not available; both branches set visibility
        // because rows are recycled.
        if (model.IsAvailable) {
            holder.effective.setVisibility(View.GONE);
        } else {
            holder.effective.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Caches the subviews of one row; getView stores it as the row's tag and reads it back for
     * recycled rows.
     */
    static class ViewHolder {
        CircleImageView head_image;
        TextView name;
        TextView title;
        TextView maxPeople;
        TextView hasPeople;
        TextView welareTime;
        ImageView effective;//    是否有效
    }

}
