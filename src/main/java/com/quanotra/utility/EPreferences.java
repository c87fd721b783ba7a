/*
 * Wraps one SharedPreferences file with typed getters and setters. Every setter writes and commits
 * synchronously, then returns 0. Two lazily built shared instances each open a different file: one
 * named by the KEY_PREF_SORAGEIMG string, one by the KEY_STOREPATH string. The public constructors
 * can open any other file name.
 */
package com.quanotra.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class EPreferences  {


	/**
	 * This is the single preference file that all reads and writes go through. It is set once in a
	 * constructor.
	 */
	private SharedPreferences m_csPref;

	public static final String KEY_BLUR = "blur_pref";
	public static final String KEY_DRAW = "draw_pref";
	public static final String KEY_GALLERY = "gallery_path";
	public static final String KEY_GALLERY_BUTTON = "gallery_button";
	public static final String KEY_EDIT_BUTTON = "edit_button";
	public static final String KEY_STOREPATH = "store_path";
	public static final String KEY_SCREEN_WIDTH = "screen_width";
	public static final String KEY_SCREEN_HEIGHT= "screen_height";
	public static final String KEY_PREF_SORAGEIMG = "sotrage_imgpath";
	 static EPreferences pref;
	 static EPreferences pref1;


	/**
	 * Each factory keeps its own instance, so each always returns its own preference file.
	 */
	public static EPreferences getInstance(Context context) {
		// The first call builds the instance from its context. Later calls ignore their context
		// argument and return that same object.
		if (pref == null) {
			// The key constant is used here as the file name, not as a key inside a file.
			pref = new EPreferences(context,KEY_PREF_SORAGEIMG,Activity.MODE_PRIVATE);
		}
		return pref;
	}
	
	
	public static EPreferences getInstance1(Context context) {
		if (pref1 == null) {
			pref1 = new EPreferences(context,KEY_STOREPATH,Activity.MODE_PRIVATE);
		}
		return pref1;
	}

	/**
	 * The mode goes straight to getSharedPreferences, for example Activity.MODE_PRIVATE.
	 */
	public EPreferences(Activity activity, String sprefName, int mode) {

		m_csPref = activity.getSharedPreferences(sprefName, mode);

	}

	public EPreferences(Context context, String sprefName, int mode) {

		m_csPref = context.getSharedPreferences(sprefName, mode);

	}


	public void clear() {
		
		// This drops every key in this one file and blocks until the write to disk finishes.
		m_csPref.edit().clear().commit();
		
	}

	public int setPreferencesArrayList(String setThemeName,
			ArrayList<String> themeName) {
		
		
		return 0;
	}

	@SuppressLint("NewApi")
	public List<String> getPreferencesArrayList(String sprefName) {

		return new ArrayList<String>();
	}

	public int setPreferencesBoolean(String sprefName, boolean bValue) {
		
		// Each setter opens its own editor and commits at once, so storing n values costs n
		// separate synchronous disk writes. The result of commit is ignored and 0 is returned.
		SharedPreferences.Editor e = m_csPref.edit();

		e.putBoolean(sprefName, bValue);

		e.commit();

		return 0;
	}

	public int setPreferencesInt(String sprefName, int iValue) {
		
		SharedPreferences.Editor e = m_csPref.edit();

		e.putInt(sprefName, iValue);

		e.commit();

		return 0;
	}

	public int setPreferencesLong(String sprefName, long lValue) {
		
		
		SharedPreferences.Editor e = m_csPref.edit();

		e.putLong(sprefName, lValue);

		e.commit();

		return 0;
	}

	public int setPreferencesStr(String sprefName, String sValue) {
		
		SharedPreferences.Editor e = m_csPref.edit();

		e.putString(sprefName, sValue);

		e.commit();

		return 0;
	}

	/**
	 * Each getter returns the caller's default when the key is absent. A key stored with another
	 * type makes SharedPreferences throw ClassCastException.
	 */
	public boolean getPreferencesBoolean(String sprefName, boolean bDefaultVal) {
		
		
		return m_csPref.getBoolean(sprefName, bDefaultVal);

		
	}

	public int getPreferencesInt(String sprefName, int iDefaultVal) {
		
		return m_csPref.getInt(sprefName, iDefaultVal);
	}

	public long getPreferencesLong(String sprefName, long lDefaultVal) {
		
		return m_csPref.getLong(sprefName, lDefaultVal);
	}

	public String getPreferencesStr(String sprefName, String sDefaultVal) {
		
		return m_csPref.getString(sprefName, sDefaultVal);
	}

	
	public void remove(String sKey) {
		
		SharedPreferences.Editor e = m_csPref.edit();
		
		// Removing a key that is absent leaves the file unchanged.
		e.remove(sKey).commit();
		
	}


	

	

}
