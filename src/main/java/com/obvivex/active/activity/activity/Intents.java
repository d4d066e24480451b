package com.obvivex.active.activity.activity;

/**
 * 广播: what the post screens tell the lists showing the post.
 */
public final class Intents {

	/** A post was removed. */
	public static final String INTENT_ACTION_REFRESH_POST_DETAIL = "com.obvivex.active.activity.REFRESH_POST_DETAIL";
	/** A post was collected or uncollected: extras "id" and "isCollect". */
	public static final String INTENT_ACTION_COLLECT_POST = "com.obvivex.active.activity.COLLECT_POST";
	/** A post was commented on: extra "id". */
	public static final String INTENT_ACTION_COMMENT_TOPIC = "com.obvivex.active.activity.COMMENT_TOPIC";

	private Intents() {
	}
}
