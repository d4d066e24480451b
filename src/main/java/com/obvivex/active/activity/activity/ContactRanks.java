package com.obvivex.active.activity.activity;

/**
 * 人脉等级, as ContactProfile.getLevel gives them, from the lowest up; 0 is no rank yet.
 */
final class ContactRanks {

	static final int CONTACT_D = 1;
	static final int CONTACT_C = 2;
	static final int CONTACT_B = 3;
	static final int CONTACT_A = 4;
	/** 副官 */
	static final int CONTACT_DEPUTY = 5;
	/** 优秀 */
	static final int CONTACT_EXCELLENT = 6;
	/** 优秀 (两字) */
	static final int CONTACT_SUPERB = 7;
	/** 完美 */
	static final int CONTACT_PERFECTION = 8;
	/** 百万 */
	static final int CONTACT_MILLIONAIRE = 9;

	private ContactRanks() {
	}
}
