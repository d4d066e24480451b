/*
 * Binds MapleWord articles into list rows showing a logo image, a title, the formatted creation
 * time, the intro text and the read, praise and comment counts. An article flagged IsTop gets the
 * to_top2 image drawn in front of its title. Count and items come straight from the list passed
 * in, and item ids are positions.
 */
package com.obvivex.active.adapter;

import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.MapleWord;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.RoundAngleImageView;

import java.util.List;

public class MapleWordAdapter extends BaseAdapter {
	
	private BaseActivity mActivity;
	private List<MapleWord> mList;
	
	public MapleWordAdapter(BaseActivity mActivity, List<MapleWord> mList) {
		super();
		this.mActivity = mActivity;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A view carrying a tag is reused with its holder; any other view is replaced by a newly
		// inflated row whose children are looked up again.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mActivity.mInflater.inflate(R.layout.list_maple_word_adapter, null);

			holder = new ViewHolder();
			holder.imagView = (RoundAngleImageView) convertView.findViewById(R.id.logo_riv);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
			holder.parise_count_tv = (TextView) convertView.findViewById(R.id.parise_count_tv);
			holder.comment_count_tv = (TextView) convertView.findViewById(R.id.comment_count_tv);
		}
		
		MapleWord model = (MapleWord) getItem(position);

		ViewFactory.loadImageForUrl(holder.imagView, model.ImgUrl);
		
		SpannableString spanStr;
		// The ImageSpan covers the single leading space in the range 0 to 1, so the image sits
		// before the title and the title text itself is unchanged.
		if (model.IsTop) {
			ImageSpan imgSpan = new ImageSpan(mActivity, R.mipmap.to_top2);
			spanStr = new SpannableString(" " + model.Title);
			spanStr.setSpan(imgSpan, 0, 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			// Without the flag the title is shown plain, so a recycled row never keeps another
			// article's marker.
			spanStr = new SpannableString(model.Title);
		}
		holder.title.setText(spanStr);
		
		holder.time.setText(DateUtil.timestampToDateYYYYMMddHHmm(model.CreateTime));
		
		holder.content.setText(model.Intro);
		// Counts are turned into strings by concatenation, because passing an int straight to
		// setText would make it look up a string resource with that id.
		holder.see_count_tv.setText( model.ReadCount + "");
		holder.parise_count_tv.setText(model.PraiseCount + "");
		holder.comment_count_tv.setText(model.CommentCount + "");

		return convertView;
	}
	
	static class ViewHolder {
		RoundAngleImageView imagView;
		TextView title;
		TextView time;
		TextView content;
		TextView see_count_tv;
		TextView parise_count_tv;
		TextView comment_count_tv;
	}

}
