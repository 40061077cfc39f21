package com.daldabex.GuesstheAcronym;

import android.view.animation.Animation;

/**
 * When an animation ends, has the activity open the stored related app's store page.
 */
class AnimationEndListener implements Animation.AnimationListener {
	final MainActivity activity;
	final String appId;
	
	AnimationEndListener(MainActivity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.openRelatedAppDelayed(this.appId);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationStart(Animation animation) {}	
}
