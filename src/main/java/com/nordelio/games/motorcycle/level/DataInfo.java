package com.nordelio.games.motorcycle.level;

import android.content.Context;
import android.graphics.PointF;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.anddev.andengine.util.Debug;

/**
 * The ground line of a sub-level: an asset with one "x,y" point a line, x along the map and y up
 * from the layer bottom.
 */
public class DataInfo {
	private final ArrayList<PointF> mPoints = new ArrayList<PointF>();

	public void readDataFromFile(Context pContext, String pAssetPath) {
		mPoints.clear();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(pContext.getAssets().open(pAssetPath)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] values = line.split(",");
				if (values.length == 2) {
					mPoints.add(new PointF(Float.parseFloat(values[0].trim()), Float.parseFloat(values[1].trim())));
				}
			}
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	public ArrayList<PointF> getPoints() {
		return mPoints;
	}
}
