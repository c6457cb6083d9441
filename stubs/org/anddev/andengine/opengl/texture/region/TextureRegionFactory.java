/* Stand-in for the AndEngine class of the same name: regions sized from PNG assets (no rendering). */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class TextureRegionFactory {
	/**
	 * Unlike AndEngine, which loads the image into a texture at a given position, this stub only
	 * reads the image size and puts the region at 0,0.
	 */
	public static TextureRegion createFromAsset(Context pContext, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset: " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Unreadable image asset: " + pAssetPath);
		}
		return new TextureRegion(0, 0, options.outWidth, options.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(Context pContext, String pAssetPath,
			int pTileColumns, int pTileRows) {
		TextureRegion region = createFromAsset(pContext, pAssetPath);
		return new TiledTextureRegion(0, 0, region.getWidth(), region.getHeight(), pTileColumns, pTileRows);
	}
}
