package com.nordelio.games.entity;

import org.anddev.andengine.entity.layer.Layer;

/**
 * A layer of entities that a parallax value slides sideways, by its factor, wrapping at its width.
 */
public class ParallaxLayer extends Layer {
	private final float mParallaxFactor;

	public ParallaxLayer(float pParallaxFactor, float pWidth, float pHeight) {
		super(0, 0, pWidth, pHeight);
		mParallaxFactor = pParallaxFactor;
	}

	public void setParallaxValue(float pParallaxValue) {
		setPosition(getWidth() > 0 ? pParallaxValue * mParallaxFactor % getWidth() : 0, getY());
	}
}
