/*
 * Shows vote candidates as rows with a radio button, a ticket count, a rank and a medal for the
 * top three, and keeps one choice checked at a time. getView shares the selection with
 * VoteActivity by writing its mModel and mPosition. Rows bound with IsVote set are recorded in
 * hasAble. From then on, clicks switch from the free single-choice mode, tracked in states, to a
 * mode where only the activity's recorded row stays chosen.
 */
package com.obvivex.active.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.VoteActivity;
import com.obvivex.active.activity.VoteDetailActivity;
import com.obvivex.active.model.VoteModel;
import com.obvivex.active.util.ContextUtil;

import java.util.HashMap;
import java.util.List;

public class VoteAdapter extends BaseAdapter {
	private List<VoteModel> mList;
	private VoteActivity mActivity;
	/**
	 * Keyed by String.valueOf(position); true marks the row chosen in the free mode, and every row
	 * bound in that mode gets an entry.
	 */
	public HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	/**
	 * Holds the positions of rows bound with IsVote set; any entry switches all later bindings to
	 * the locked click mode.
	 */
	HashMap<String, Boolean> hasAble = new HashMap<String, Boolean>();

	public VoteAdapter(VoteActivity act, List<VoteModel> data) {
		mList = data;
		mActivity = act;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = mActivity.mInflater.inflate(
					R.layout.list_vote_item, null);
			holder.vote_num = (TextView) convertView.findViewById(R.id.vote_num);
			holder.voteName = (TextView) convertView.findViewById(R.id.voteName);
			holder.tickit = (TextView) convertView.findViewById(R.id.tickit);
			holder.rank = (TextView) convertView.findViewById(R.id.rank);
			holder.see_detail = (TextView) convertView.findViewById(R.id.see_detail);
			holder.lotter_type = (ImageView) convertView.findViewById(R.id.lotter_type);
			convertView.setTag(holder);
		}
		final VoteModel model = (VoteModel) getItem(position);
		// The radio is looked up on every bind and stored in the holder, rather than only when the
		// row is inflated.
		final RadioButton radio = (RadioButton) convertView.findViewById(R.id.choice);
		holder.choice = radio;
		// A row already voted for is checked and becomes the activity's model and position, and
		// showPopWindow is called each time it is bound.
		if (model.IsVote) {// 投票的选择框
			holder.choice.setChecked(true);
			mActivity.mModel = model;
			hasAble.put(String.valueOf(position), radio.isChecked());
			mActivity.mPosition = position;
			mActivity.showPopWindow();
		} else {
			holder.choice.setChecked(false);
		}

		// 单选状态记录在 states 中，保证同一时间只选中一项
		if (hasAble.size() == 0) {
			holder.choice.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A click clears every recorded choice and then stores this row's checked
					// state, so after the redraw only this row is checked. Example: with rows 0 to
					// 2 bound, tapping row 2 leaves states as 0 false, 1 false, 2 true.
					for (String key : states.keySet()) {
						states.put(key, false);
					}
					states.put(String.valueOf(position), radio.isChecked());
					mActivity.mModel = (VoteModel) getItem(position);
					VoteAdapter.this.notifyDataSetChanged();
				}
			});
			// A missing or false entry reads as false and is stored, so the next click's reset
			// loop covers this row too.
			boolean res = states.get(String.valueOf(position)) == null
					|| states.get(String.valueOf(position)) == false ? false
					: true;
			if (res == false) {
				states.put(String.valueOf(position), false);
			}
			holder.choice.setChecked(res);
		} else {
			holder.choice.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap keeps IsVote true only on the activity's recorded row; any other row
					// gets false. The redraw then rebuilds the checked state from IsVote.
					if (position == mActivity.mPosition) {
						model.IsVote = true;
						mActivity.mModel = model;
						VoteAdapter.this.notifyDataSetChanged();
					} else {
						model.IsVote = false;
						VoteAdapter.this.notifyDataSetChanged();
					}
				}
			});
		}

		// With no tickets the rank text is the no-rank string; otherwise it is formatted with
		// Rank.
		if (model.TicketCount == 0) {
			holder.rank.setText(mActivity.getString(R.string.no_secend));
		} else {
			holder.rank.setText(mActivity.getString(R.string.no_secend_first, model.Rank));
		}
		holder.tickit.setText(mActivity.getString(R.string.vote_atTime, model.TicketCount));
		holder.voteName.setText(model.Name);
		holder.vote_num.setText(mActivity.getString(R.string.vote_num, model.Number));
		holder.see_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("Id", model.Id);
				ContextUtil.alterActivity(mActivity,
						VoteDetailActivity.class, bundle);
			}
		});
		// Medals appear only for ranks 1 to 3 with at least one ticket. INVISIBLE keeps the icon's
		// space, so rows stay aligned.
		if (model.TicketCount != 0 && model.Rank == 1) {
			holder.lotter_type.setVisibility(View.VISIBLE);
			holder.lotter_type.setImageResource(R.mipmap.gold);
		} else if (model.TicketCount != 0 && model.Rank == 2) {
			holder.lotter_type.setVisibility(View.VISIBLE);
			holder.lotter_type.setImageResource(R.mipmap.silver);
		} else if (model.TicketCount != 0 && model.Rank == 3) {
			holder.lotter_type.setVisibility(View.VISIBLE);
			holder.lotter_type.setImageResource(R.mipmap.brone);
		} else {
			holder.lotter_type.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView vote_num, voteName, tickit, see_detail,rank;
		ImageView lotter_type;
		RadioButton choice;
	}
}
