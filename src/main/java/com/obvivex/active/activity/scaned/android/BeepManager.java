/*
 * Beeps through a tone generator that prepare creates only while the ringer is in normal mode;
 * close releases it, and a later prepare may create it again.
 */
package com.obvivex.active.activity.scaned.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Beeps when a code is found, unless the phone is silenced.
 */
public final class BeepManager {

	private final Activity activity;
	private ToneGenerator tone;

	public BeepManager(Activity activity) {
		this.activity = activity;
	}

	public synchronized void prepare() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Silent or vibrate mode, or a missing audio service, leaves tone null, so playBeep does
		// nothing.
		if (tone == null && audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
		}
	}

	public synchronized void playBeep() {
		if (tone != null) {
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
		}
	}

	public synchronized void close() {
		if (tone != null) {
			tone.release();
			tone = null;
		}
	}
}
