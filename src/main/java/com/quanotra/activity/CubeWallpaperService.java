package com.quanotra.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.quanotra.utility.AppConst;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.io.File;

/**
 * The live wallpaper: the stored background, and over it a cube in perspective whose six faces
 * carry the pictures img1..img6, turned a little about X and Y on every frame.
 */
public class CubeWallpaperService extends WallpaperService {

	/** Delay between frames, in milliseconds. */
	private static final int FRAME_DELAY = 40;

	/**
	 * Corners are numbered by bits: bit 0 set means +x, bit 1 +y (down), bit 2 +z (away from the
	 * viewer). Each face lists its corners top-left, top-right, bottom-right, bottom-left as seen
	 * from outside the cube, in the order img1 (front) to img6: front, right, back, left, top,
	 * bottom.
	 */
	private static final int[][] FACES = {
			{0, 1, 3, 2}, {1, 5, 7, 3}, {5, 4, 6, 7}, {4, 0, 2, 6}, {4, 5, 1, 0}, {2, 3, 7, 6}};

	@Override
	public CubeEngine onCreateEngine() {
		return new CubeEngine();
	}

	public class CubeEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		private final Matrix matrix = new Matrix();
		private final SharedPreferences pref;
		private final Bitmap[] faces = new Bitmap[6];
		private Bitmap bgBitmap;
		private int bgColor, xSpeed, ySpeed, cube, angleX, angleY;
		private boolean visible;

		CubeEngine() {
			pref = PreferenceManager.getDefaultSharedPreferences(CubeWallpaperService.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			readSettings();
		}

		/**
		 * "cube" is stored inverted (see CubeControlActivity), so the edge is 18 - cube parts of
		 * 18 of the width. A face without a stored picture shows s_logo, the picture
		 * CubeImageActivity seeds every face with.
		 */
		private void readSettings() {
			xSpeed = pref.getInt("xsize", 2);
			ySpeed = pref.getInt("ysize", 2);
			cube = pref.getInt("cube", 8);
			bgBitmap = null;
			bgColor = Color.BLACK;
			if (pref.getString(AppConst.background.BG_TYPE, "").equals(AppConst.background.BG_COLOR)) {
				bgColor = Color.parseColor(pref.getString(AppConst.background.BG_PATH, ""));
			} else if (new File(AppConst.Files.APP_BG_FILE).exists()) {
				bgBitmap = BitmapFactory.decodeFile(AppConst.Files.APP_BG_FILE);
			}
			for (int i = 0; i < 6; i++) {
				String img = pref.getString("img" + (i + 1), null);
				faces[i] = img == null ? BitmapFactory.decodeResource(getResources(), R.drawable.s_logo)
						: Utility.decodeBase64(img);
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			readSettings();
		}

		/**
		 * Settings are read again on showing: a new background file may be written while "type"
		 * keeps its value, which tells no listener.
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				readSettings();
				drawFrame();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			visible = false;
			handler.removeCallbacks(drawRunner);
			pref.unregisterOnSharedPreferenceChangeListener(this);
		}

		/** Draws one frame on the surface and, while visible, schedules the next one. */
		void drawFrame() {
			handler.removeCallbacks(drawRunner);
			if (!visible) {
				return;
			}
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				drawFrame(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			handler.postDelayed(drawRunner, FRAME_DELAY);
		}

		/**
		 * Draws the background and the cube at the current angles into canvas, then turns the
		 * cube by xsize degrees about X and ysize degrees about Y for the next frame.
		 */
		public void drawFrame(Canvas canvas) {
			int width = canvas.getWidth();
			int height = canvas.getHeight();
			if (bgBitmap == null) {
				canvas.drawColor(bgColor);
			} else {
				// Cover: the larger of the two scales fills the screen, the overflow is cut evenly.
				float scale = Math.max((float) width / bgBitmap.getWidth(), (float) height / bgBitmap.getHeight());
				float w = bgBitmap.getWidth() * scale, h = bgBitmap.getHeight() * scale;
				canvas.drawBitmap(bgBitmap, null, new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), paint);
			}

			float half = width * (18 - cube) / 36f;
			// The viewer stands three edges in front of the cube's centre.
			float distance = 6 * half;
			double ax = Math.toRadians(angleX), ay = Math.toRadians(angleY);
			float sinX = (float) Math.sin(ax), cosX = (float) Math.cos(ax);
			float sinY = (float) Math.sin(ay), cosY = (float) Math.cos(ay);
			float[] points = new float[16];
			for (int i = 0; i < 8; i++) {
				float x = (i & 1) == 0 ? -half : half;
				float y = (i & 2) == 0 ? -half : half;
				float z = (i & 4) == 0 ? -half : half;
				// About Y, then about X, then the perspective projection around the screen centre.
				float x1 = x * cosY + z * sinY;
				float z1 = z * cosY - x * sinY;
				float y2 = y * cosX - z1 * sinX;
				float z2 = y * sinX + z1 * cosX;
				float s = distance / (distance + z2);
				points[2 * i] = width / 2f + x1 * s;
				points[2 * i + 1] = height / 2f + y2 * s;
			}
			float[] dst = new float[8];
			for (int f = 0; f < 6; f++) {
				float area = 0;
				for (int c = 0; c < 4; c++) {
					int p = FACES[f][c], q = FACES[f][(c + 1) % 4];
					dst[2 * c] = points[2 * p];
					dst[2 * c + 1] = points[2 * p + 1];
					area += points[2 * p] * points[2 * q + 1] - points[2 * q] * points[2 * p + 1];
				}
				// Corners listed clockwise on screen mean the face looks at the viewer; a face
				// turned away (or edge-on) is hidden behind the others.
				if (area <= 0) {
					continue;
				}
				Bitmap bitmap = faces[f];
				float bw = bitmap.getWidth(), bh = bitmap.getHeight();
				matrix.setPolyToPoly(new float[]{0, 0, bw, 0, bw, bh, 0, bh}, 0, dst, 0, 4);
				canvas.drawBitmap(bitmap, matrix, paint);
			}
			angleX = (angleX + xSpeed) % 360;
			angleY = (angleY + ySpeed) % 360;
		}
	}
}
