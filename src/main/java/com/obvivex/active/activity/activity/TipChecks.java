package com.obvivex.active.activity.activity;

import android.graphics.Color;

import java.util.List;

/**
 * The choice of interests and characters: the confirm text turns blue once one of each is chosen.
 */
final class TipChecks {

	private TipChecks() {
	}

	@SuppressWarnings("unchecked")
	static void toggle(ChoiceTipActivity activity, List chosen, Object tag, boolean checked) {
		if (checked) {
			if (!chosen.contains(tag)) {
				chosen.add(tag);
			}
		} else {
			chosen.remove(tag);
		}
		boolean ready = !activity.selectedInterests.isEmpty() && !activity.selectedPersonalities.isEmpty();
		activity.confirmText.setTextColor(ready ? Color.rgb(47, 161, 211) : Color.GRAY);
	}
}
