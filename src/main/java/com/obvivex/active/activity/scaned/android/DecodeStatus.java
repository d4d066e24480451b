package com.obvivex.active.activity.scaned.android;

/**
 * 扫描状态: none yet, previewing while a frame is decoded, a code found, or done.
 */
public enum DecodeStatus {
	NONE, PREVIEW, SUCCESS, DONE
}
