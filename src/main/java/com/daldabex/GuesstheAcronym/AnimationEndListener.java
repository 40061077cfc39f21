package com.daldabex.GuesstheAcronym;

import android.view.animation.Animation;

/**
 * When an animation ends, passes the stored text to the activity's delayed sound playback.
 */
class AnimationEndListener implements Animation.AnimationListener {
	final MainActivity activity;
	final String text;
	
	AnimationEndListener(MainActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.playSoundDelayed(this.text);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationStart(Animation animation) {}	
}
