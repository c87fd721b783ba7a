/*
 * Holds app-wide constants: file paths under external storage, string keys for background settings
 * and preferences, and colour strings. The paths in Files are computed once, when that class is
 * first initialised, from Environment.getExternalStorageDirectory(). Nothing here creates the
 * folders.
 */
package com.quanotra.utility;

import android.os.Environment;

import java.io.File;

public interface AppConst {

	public static class Files {
		public static final String APP_FOLDER_NAME = "CubeWallpaper";
		
		/**
		 * If the storage root is R, this is R/CubeWallpaper. The two folder constants below nest
		 * one level under it.
		 */
		public static final String APP_MAIN_FOLDER = Environment.getExternalStorageDirectory() + File.separator + APP_FOLDER_NAME;
		public static final String APP_CUBE_FOLDER = Environment.getExternalStorageDirectory() + File.separator+ APP_FOLDER_NAME + File.separator+ "Cube";
		public static final String APP_BG_FOLDER = Environment.getExternalStorageDirectory() + File.separator+ APP_FOLDER_NAME + File.separator+ "BackGround";
		
		/**
		 * Each image has one fixed name, so saving again overwrites the earlier image. For
		 * example, with root R this is R/CubeWallpaper/BackGround/imgBG.jpg.
		 */
		public static final String APP_BG_FILE = APP_BG_FOLDER + File.separator + "imgBG.jpg";
		public static final String APP_CUBE_FILE = APP_CUBE_FOLDER + File.separator + "imgCUBE.jpg";
	}

	public static class background {
		public static final String BG_PATH = "path";
		public static final String BG_COLOR = "color";
		public static final String BG_TYPE = "type";
		public static final String BG_GALLERY = "gallery";
		public static final String BG_CUSTOM = "custom";
	}

	public static class color {
		/**
		 * These use the #AARRGGBB form that android.graphics.Color.parseColor accepts. The leading
		 * ff alpha makes each colour fully opaque.
		 */
		public static final String BLUE = "#ff2196f3";
		public static final String PURPLE = "#ff9c27b0";
		public static final String LIGHT_ORANGE = "#ffe48a2a";
		public static final String DARK_ORANGE = "#ffff5722";
		public static final String GREEN = "#ff4caf50";
		public static final String GREY = "#ff607d8b";
	}

	public static class pref {

		public static final String TITLE_COLOR = "title_color";
		public static final String BUTTON_COLOR = "button_color";
		/**
		 * These strings equal EPreferences.KEY_SCREEN_WIDTH and KEY_SCREEN_HEIGHT, so the same
		 * file reads and writes the same entries under either name.
		 */
		public static final String SCREEN_WIDTH = "screen_width";
		public static final String SCREEN_HEIGHT = "screen_height";
		public static final String IMG1 = "img1";
		public static final String IMG2 = "img2";
		public static final String IMG3 = "img3";
		public static final String IMG4 = "img4";
		public static final String IMG5 = "img5";
		public static final String IMG6 = "img6";
		/**
		 * The stored string value, not the constant name, is the key on disk. Changing a value
		 * leaves data saved under the old key unreachable.
		 */
		public static final String DEFUALT_IMG1 = "defalt_img1";
		public static final String DEFUALT_IMG2 = "defalt_img2";
		public static final String DEFUALT_IMG3 = "defalt_img3";
		public static final String DEFUALT_IMG4 = "defalt_img4";
		public static final String DEFUALT_IMG5 = "defalt_img5";
		public static final String DEFUALT_IMG6 = "defalt_img6";
		public static final String IS_UPDATE = "isupdate";
		public static final String SPLASH_SCREEN = "splash_screen";
		public static final String BLANK = "blank";

	}
}
