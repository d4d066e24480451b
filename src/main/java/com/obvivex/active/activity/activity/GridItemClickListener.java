package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.obvivex.active.activity.utils.AppCacheManager;

/**
 * A face tapped: its code goes into the field at the cursor, shown as the face; the delete key
 * removes the face or the character before the cursor.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final SendPostActivity activity;
	private final EditText edit;

	GridItemClickListener(SendPostActivity activity, EditText edit) {
		this.activity = activity;
		this.edit = edit;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int face = (Integer) parent.getAdapter().getItem(position);
		Editable text = edit.getText();
		int start = Math.max(edit.getSelectionStart(), 0);
		int end = Math.max(edit.getSelectionEnd(), 0);
		if (face == 0) {
			if (start != end) {
				text.delete(Math.min(start, end), Math.max(start, end));
			} else if (start > 0) {
				String before = text.subSequence(0, start).toString();
				int open = before.lastIndexOf('[');
				boolean code = before.endsWith("]") && open >= 0 && before.substring(open).matches("\\[face_\\d+\\]");
				text.delete(code ? open : start - 1, start);
			}
			return;
		}
		String code = AppCacheManager.faceCode(activity, face);
		text.replace(Math.min(start, end), Math.max(start, end), AppCacheManager.getInstance().parseFace(activity, code));
	}
}
