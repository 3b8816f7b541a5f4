/*
 * Crops a Picasso bitmap to its centred square and paints that square through a circular mask onto
 * a new bitmap of the same side, recycling the intermediate bitmaps it no longer needs.
 */
package com.evrorex.tp005.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the image to a centred circle.
 */
public class CircleTransform implements Transformation {
	/** Made where the transformation is made (the caller's thread), used on Picasso's thread. */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	@Override
	public Bitmap transform(Bitmap source) {
		// The square's side is the shorter edge, centred on the longer one; e.g. 300×200 gives
		// size 200, x 50, y 0.
		int size = Math.min(source.getWidth(), source.getHeight());
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
		// createBitmap can return the source itself when the square is the whole image, so the
		// source is recycled only when a new bitmap was made.
		if (squared != source) {
			source.recycle();
		}

		// getConfig can return null; ARGB_8888 is used then.
		Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
		Bitmap result = Bitmap.createBitmap(size, size, config);

		Canvas canvas = new Canvas(result);
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);

		squared.recycle();
		return result;
	}

	@Override
	public String key() {
		return "circle";
	}
}
