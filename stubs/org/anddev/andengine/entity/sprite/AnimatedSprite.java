/* Stand-in for the AndEngine class of the same name: a tile animation (no rendering). */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex, mFrameCount;
	private int mFrame, mLoopCount, mLoopsDone;
	private float mFrameElapsedMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		long[] durations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, pLoop ? -1 : 0, null);
	}

	/** pLoopCount 0 plays once, -1 repeats for ever; the listener is called when it ends. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex,
			int pLoopCount, IAnimationListener pAnimationListener) {
		// Unlike AndEngine, which throws IllegalArgumentException when fewer than two tiles are
		// given or pFrameDurations has not one entry per frame, this checks neither;
		// frameDuration() wraps the index instead.
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrame = 0;
		mLoopsDone = 0;
		mFrameElapsedMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(mFirstTileIndex);
	}

	public void stopAnimation() { mAnimationRunning = false; }

	public boolean isAnimationRunning() { return mAnimationRunning; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mFrameElapsedMillis += pSecondsElapsed * 1000;
		while (mFrameElapsedMillis >= frameDuration()) {
			mFrameElapsedMillis -= frameDuration();
			if (++mFrame >= mFrameCount) {
				if (mLoopCount >= 0 && mLoopsDone >= mLoopCount) {
					mAnimationRunning = false;
					if (mAnimationListener != null) {
						mAnimationListener.onAnimationEnd(this);
					}
					return;
				}
				mLoopsDone++;
				mFrame = 0;
			}
			setCurrentTileIndex(mFirstTileIndex + mFrame);
		}
	}

	private long frameDuration() { return Math.max(1, mFrameDurations[mFrame % mFrameDurations.length]); }

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
