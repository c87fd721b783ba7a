/*
 * Lets the user pick a cube size and an X and a Y rotation speed, and keeps each choice in the
 * app's default SharedPreferences under "cube", "xsize" and "ysize". On creation it binds the
 * views, fills in the size and speed constants, reads the stored values to check the matching
 * radio buttons and size the preview image, and tints that image with the theme's primary color.
 * Each radio click writes its value at once with commit(), so the Done text and the toolbar arrow
 * only close the screen. The size is stored inverted, so sizes 5, 10 and 12 are written as 13, 8
 * and 6.
 */
package com.quanotra.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanotra.style.ThemeColorUtils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

public class CubeControlActivity extends TopParentActivity implements View.OnClickListener{

	TextView tvDone;
	ImageView img;
	int CUBE_SMALL,CUBE_MEDIUM,CUBE_LARGE;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Of these three, only val9pref gets a value here; the speed constants stay 0 until initialize
	 * assigns them.
	 */
	int SPEED_NORMAL,SPEED_LOW,val9pref = 5;
	RadioButton rbtnCubeSizeSmall,rbtnCubeSizeMedium,rbtnCubeSizeLarge,rbtnXSpeedNormal,rbtnXSpeedLow,rbtnYSpeedNormal,rbtnYSpeedLow;
	int MIN_VALUE = 45;

	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cube_control);
		// Views must be bound before initialize, which sets the toolbar and checks buttons.
		bindViews();
		initialize();
		setClickListeners();
	}

	public void initialize(){
		toolbar.setTitle(R.string.cube_control);
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
		// pref has to be assigned before setDefluateValues runs below, because that method reads
		// from it.
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Create layout params for banner
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// These constants must be set before setDefluateValues, which compares the stored values
		// against them; before this point they are all 0.
		CUBE_SMALL =5;
		CUBE_MEDIUM = 10;
		CUBE_LARGE = 12;
		SPEED_NORMAL=2;
		SPEED_LOW = 1;
		setDefluateValues();
		img.setImageDrawable(setCubeColor());
	}

	public void bindViews(){
		toolbar = findViewById(R.id.toolbar_cube_control);
		tvDone = findViewById(R.id.tvsave_cube_control);
		img = findViewById(R.id.imageView1);
		
		rbtnCubeSizeSmall = findViewById(R.id.rbtncubesizesmall);
		rbtnCubeSizeMedium = findViewById(R.id.rbtncubesizemedium);
		rbtnCubeSizeLarge = findViewById(R.id.rbtncubesizelarge);
		rbtnXSpeedNormal = findViewById(R.id.rbtnxspeednormal);
		rbtnXSpeedLow = findViewById(R.id.rbtnxspeedlow);
		rbtnYSpeedNormal = findViewById(R.id.rbtnyspeednormal);
		rbtnYSpeedLow = findViewById(R.id.rbtnyspeedlow);	
	}

	public void setClickListeners(){
		rbtnCubeSizeSmall.setOnClickListener(this);
		rbtnCubeSizeMedium.setOnClickListener(this);
		rbtnCubeSizeLarge.setOnClickListener(this);
		rbtnXSpeedNormal.setOnClickListener(this);
		rbtnXSpeedLow.setOnClickListener(this);
		rbtnYSpeedNormal.setOnClickListener(this);
		rbtnYSpeedLow.setOnClickListener(this);
		// Done saves nothing itself, because every radio click has already committed its value.
		tvDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	protected boolean isOnline() {
		// The result is true only when an active network exists and reports itself connected; a
		// null NetworkInfo means there is no active network.
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * SRC_ATOP paints the primary color over the drawable's opaque pixels and keeps its
	 * transparent areas, so the cube shape stays and only its color changes.
	 */
	private Drawable setCubeColor() {
		int colorPrimary = ThemeColorUtils.getColorPrimary(this);
		PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
		Drawable drawable = getResources().getDrawable(R.drawable.cubecolor);
		drawable.setColorFilter(colorPrimary, mode);
		return drawable;
	}

	@Override
	public void onClick(View v) {
		// Size buttons both resize the preview and save the value, while speed buttons only save
		// theirs, using the axis string to choose the key.
		switch (v.getId()) {
		case R.id.rbtncubesizesmall:
			changeCubeSize("S");
			saveCubeValue(CUBE_SMALL);
			break;
		case R.id.rbtncubesizemedium:
			changeCubeSize("M");
			saveCubeValue(CUBE_MEDIUM);
			break;
		case R.id.rbtncubesizelarge:
			changeCubeSize("L");
			saveCubeValue(CUBE_LARGE);
			break;
		case R.id.rbtnxspeedlow:
			setXYPref("X", SPEED_LOW);
			break;
		case R.id.rbtnxspeednormal:
			setXYPref("X", SPEED_NORMAL);
			break;
		case R.id.rbtnyspeedlow:
			setXYPref("Y", SPEED_LOW);
			break;
		case R.id.rbtnyspeednormal:
			setXYPref("Y", SPEED_NORMAL);
			break;
		default:
			break;
		}
	}

	public void changeCubeSize(String size){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int width = metrics.widthPixels;
		int scaleval;
		// width/100 is integer division done before the float conversion, so the fraction is
		// dropped: a width of 1080 gives 10, so S, M and L become 420, 560 and 700 pixels, and any
		// other letter gives 520.
		float commanRatio = (width/100);
		scaleval = ((int)commanRatio)*52;
		if(size.equals("S")){
			scaleval = ((int)commanRatio)*42;
		}
		if(size.equals("M")){
			scaleval = ((int)commanRatio)*56;
		}
		if(size.equals("L")){
			scaleval = ((int)commanRatio)*70;
		}
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Width and height both use scaleval, so the preview stays square.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleval, scaleval);
		img.setLayoutParams(params);
		img.setMinimumWidth(scaleval);
		img.setMinimumHeight(scaleval);
	}
	
	public void setXYPref(String axis,int value){
		// Any axis other than "X" falls into the else branch and writes "ysize"; commit() writes
		// synchronously before it returns.
		if(axis.equals("X")){
			editor = pref.edit();
			editor.putInt("xsize", value);
			editor.commit();
		}else{
			editor = pref.edit();
			editor.putInt("ysize", value);
			editor.commit();
		}
	}

	public void setDefluateValues(){
		int currentVal,storedCube,xSpeed,ySpeed;
		// The default of 8 maps to 10, which is CUBE_MEDIUM, so on a first launch the Medium
		// button is checked.
		storedCube=pref.getInt("cube", 8);
		xSpeed=pref.getInt("xsize", SPEED_NORMAL);
		ySpeed=pref.getInt("ysize", SPEED_NORMAL);
		// A stored value outside 5..13 leaves this Medium default in place.
		currentVal = CUBE_MEDIUM;
		// The stored "cube" value is the inverse of the size (5 <-> 13)
		if(storedCube==5){
			currentVal = 13;
		}else if(storedCube==6){
			currentVal = 12;
		}else if(storedCube==7){
			currentVal = 11;
		}else if(storedCube==8){
			currentVal = 10;
		}else if(storedCube==9){
			currentVal = 9;
		}else if(storedCube==10){
			currentVal = 8;
		}else if(storedCube==11){
			currentVal = 7;
		}else if(storedCube==12){
			currentVal = 6;
		}else if(storedCube==13){
			currentVal = 5;
		}
		
		// Mapped values other than 5, 10 and 12 (for example, a stored 7 gives 11) match no
		// button, so no size is checked and the preview keeps its layout size.
		if(currentVal == CUBE_SMALL ){
			changeCubeSize("S");
			rbtnCubeSizeSmall.setChecked(true);
		}else if(currentVal == CUBE_MEDIUM ){
			changeCubeSize("M");
			rbtnCubeSizeMedium.setChecked(true);
		}else if(currentVal == CUBE_LARGE ){
			changeCubeSize("L");
			rbtnCubeSizeLarge.setChecked(true);
		}
		
		// A stored speed other than 1 or 2 leaves both buttons for that axis unchecked.
		if(xSpeed == SPEED_NORMAL ){
			rbtnXSpeedNormal.setChecked(true);
		}else if(xSpeed == SPEED_LOW ){
			rbtnXSpeedLow.setChecked(true);
		}
		
		if(ySpeed == SPEED_NORMAL ){
			rbtnYSpeedNormal.setChecked(true);
		}else if(ySpeed == SPEED_LOW ){
			rbtnYSpeedLow.setChecked(true);
		}
	}

	public void saveCubeValue(int progress){
		// onClick only passes 5, 10 or 12, which are stored as 13, 8 or 6; a value outside 5..13
		// puts nothing, and commit() still runs.
		editor = pref.edit();
		// Store the size inverted (5 <-> 13), as read back in setDefluateValues
		if(progress==5){
			editor.putInt("cube", 13);
		}else if(progress==6){
			editor.putInt("cube", 12);
		}else if(progress==7){
			editor.putInt("cube", 11);
		}else if(progress==8){
			editor.putInt("cube", 10);
		}else if(progress==9){
			editor.putInt("cube", 9);
		}else if(progress==10){
			editor.putInt("cube", 8);
		}else if(progress==11){
			editor.putInt("cube", 7);
		}else if(progress==12){
			editor.putInt("cube", 6);
		}else if(progress==13){
			editor.putInt("cube", 5);
		}
		editor.commit();
	}
}
