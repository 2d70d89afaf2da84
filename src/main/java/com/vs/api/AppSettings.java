/*
 * Stores launcher display settings in one app-private SharedPreferences file: colors, grid rows
 * and columns, text style, transition choices, caller-keyed ints and strings, and per-object
 * visibility flags. Each setter opens an editor, writes one value and commits it synchronously.
 * Each getter reads with a fixed fallback, so a key that was never written returns that default.
 * The generic key-based methods write into the same file as the named ones. Passing a named key
 * constant such as ROWS to setIntValue therefore changes what getRows returns.
 */
package com.vs.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.vs.gravity.launcher.free.R;

public class AppSettings {
	/**
	 * Opened once in the constructor and shared by every accessor below.
	 */
	SharedPreferences sharedPreferences;
	/**
	 * Kept so the color getters can resolve their default from resources.
	 */
	Context context;

	/**
	 * Every instance opens this same file name, so all instances see the same stored values.
	 */
	public static final String MyPREFERENCES = "TilesPref";

	// SHARED PREFERENCES KEYS

	public static final String allAppsBackgroundColor = "allAppsBackgroundColor";
	public static final String FOLDERBACKGROUND = "folderbackground";

	public static final String WORKSPACETEXTCOLOR = "workspaceTextColor";
	public static final String THREEDBACKGROUND = "threedBackground";
	public static final String THREEDMODE = "threedmode";
	public static final String ROWS = "rows";
	public static final String COLS = "cols";
	public static final String TEXTSTYLE = "textstyle";
	public static final String TEXTCOLOR = "textcolor";
	public static final String TRANSITION = "transition";
	public static final String THREEDTRANSITION = "threedtransition";

	/**
	 * MODE_PRIVATE keeps the file readable only by this app.
	 */
	public AppSettings(Context context) {
		this.sharedPreferences = context.getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		this.context = context;

	}

	public void setAllAppsBackgroundColor(int color) {
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putInt(allAppsBackgroundColor, color);
		// commit writes to storage before returning, which blocks the caller; its boolean success
		// result is not checked.
		editor.commit();
	}

	public int getAllAppsBackgroundColor() {
		// The default is resolved from resources on each call and is used only while no color has
		// been stored.
		int color = context.getResources().getColor(
				R.color.spring_loaded_panel_color);
		return sharedPreferences
				.getInt(allAppsBackgroundColor, color);
	}

	public void setThreedBackground(int color) {
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putInt(THREEDBACKGROUND, color);
		editor.commit();
	}

	public int getThreedBackground() {
		// The fallback is a mostly transparent gray: alpha 50 of 255, with red, green and blue
		// each 50.
		int color = Color.argb(50, 50, 50, 50);
		return sharedPreferences.getInt(THREEDBACKGROUND, color);
	}

	public void setWorkspaceTextColor(int color) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(WORKSPACETEXTCOLOR, color);
		editor.commit();
	}

	public int getWorkspaceTextColor() {

		return sharedPreferences.getInt(WORKSPACETEXTCOLOR, Color.WHITE);
	}

	public void setStringValue(String key, String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getStringValue(String key) {
		// Returns null when the key was never stored, so callers must handle null.
		return sharedPreferences.getString(key, null);
	}

	public void setIntValue(String key, int value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public int getTextColorValue() {
		return sharedPreferences.getInt(TEXTCOLOR, Color.BLACK);
	}

	public void setTextColorValue(int color) {

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(TEXTCOLOR, color);
		editor.commit();
	}

	public int getTextStyle() {
		// Returns 0 until a style has been stored.
		return sharedPreferences.getInt(TEXTSTYLE, 0);
	}

	public void setTextStyle(int style) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(TEXTSTYLE, style);
		editor.commit();
	}

	public int getRows() {
		// Returns 0 until setRows stores a value; getColumns behaves the same way.
		return sharedPreferences.getInt(ROWS, 0);
	}

	public void setRows(int rows) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(ROWS, rows);
		editor.commit();
	}

	public int getColumns() {
		return sharedPreferences.getInt(COLS, 0);
	}

	public void setColumns(int columns) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(COLS, columns);
		editor.commit();
	}

	public int getFolderBackground() {
		int color = context.getResources().getColor(
				R.color.spring_loaded_panel_color);
		return sharedPreferences.getInt(FOLDERBACKGROUND, color);
	}

	public void setFolderBackground(int color) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(FOLDERBACKGROUND, color);
		editor.commit();
	}

	public int getThreedTransition() {
		// Falls back to 2 when no transition has been chosen.
		return sharedPreferences.getInt(THREEDTRANSITION, 2);
	}

	public void setThreedTransition(int value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putInt(THREEDTRANSITION, value);
		editor.commit();
	}

	public int getIntValue(String key) {
		return sharedPreferences.getInt(key, 0);
	}

	/**
	 * Does the same thing as setIntValue, and both write into the same file.
	 */
	public void setIntValueforIcon(String key, int value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public int getIntValueforIcon(String key) {
		return sharedPreferences.getInt(key, 0);
	}

	public boolean getAppVisibility(String object) {
		// An object counts as visible unless false was stored under its key. The key must not
		// match an int or string key, or getBoolean throws ClassCastException.
		return sharedPreferences.getBoolean(object, true);
	}

	public void setAppVisibility(String object, boolean flag) {

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(object, flag);
		editor.commit();

	}

	/**
	 * Changes made directly through the returned object are seen by every getter here.
	 */
	public SharedPreferences getSharedPreferences() {

		return sharedPreferences;
	}

	/**
	 * Returns the key name, not a stored color.
	 */
	public static String getAllappsbackgroundcolor() {
		return allAppsBackgroundColor;

	}

	public static String getTransition() {
		return TRANSITION;
	}

	public Context getContext() {
		return context;
	}

}
