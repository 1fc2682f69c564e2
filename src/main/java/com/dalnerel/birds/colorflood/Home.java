/*
 * Builds the game's start menu entirely in code and launches the game, help, level list or store
 * page from it. onCreate adds every view to one RelativeLayout, with sizes and margins computed as
 * fractions of the screen in pixels, and then hides everything except the main menu. Click
 * handlers swap between the main menu and a board-size menu by toggling visibility with bounce
 * animations, and onBackPressed reverses that swap. The shared players field records which menu
 * button opened the size menu, and it is sent with each game launch along with a board size and
 * difficulty. onResume reads the best score for each preset size from the "levels" preferences
 * file into the record labels.
 */
package com.dalnerel.birds.colorflood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activity whose whole UI is created in onCreate; the fields hold the views so that the click
 * handlers and lifecycle methods can show and hide them later.
 */
public class Home extends Activity
{
	Button singlePlayer;
	Button help;
	Button rateApp;
	Button custo;
	Button levels;
	/**
	 * Each pair of size buttons shares one slot: the plain ones are shown for one player beside a
	 * record label, and the ones ending in 2 are shown for two players at full width with no
	 * label.
	 */
	Button small, small2;
	Button medium, medium2;
	Button large, large2;
	ImageView top, down;
	ImageView logo;
	/**
	 * Filled from preferences in onResume, not in onCreate.
	 */
	TextView large_record;
	TextView small_record;
	TextView medium_record;
	/**
	 * Numeric fields for a custom board width and height, read by the Play handler.
	 */
	EditText input, input2;
	TextView widthText, heightText;
	Button play;
	Button multiPlayer;
	/**
	 * Opened in onCreate; onResume reads it, which works because onCreate always runs before the
	 * first onResume.
	 */
	SharedPreferences levelsInfo;
	/**
	 * Loaded once and reused across many views: bounce1 shows the size menu, bounce2 hides the
	 * main menu, bounce3 hides the size menu, plain bounce brings the main menu back, bounce4 is
	 * the logo's entry, and bounce5 and bounce6 hide and restore the bottom image.
	 */
	Animation animBounce, animBounce1, animBounce2, animBounce3, animBounce4, animBounce5, animBounce6, animBounce7;
	/**
	 * Set to 1 by Single Player and 2 by MultiPlayer; every size button and Play send it as the
	 * players extra, and onBackPressed uses it to pick which size buttons to hide.
	 */
	int players = 1;

	@Override
	public void onResume() 
	{
		// Refreshes the three record labels each time the activity comes back to the front, so a
		// score saved during a game shows up; a missing key displays 0.
		super.onResume();
		Integer medium_movements = levelsInfo.getInt("medium", 0);
		medium_record.setText(medium_movements.toString());

		Integer small_movements = levelsInfo.getInt("small", 0);
		small_record.setText(small_movements.toString());

		Integer large_movements = levelsInfo.getInt("large", 0);
		large_record.setText(large_movements.toString());
	}

	@Override
	public void onBackPressed() 
	{
		// An invisible logo means the size menu is open, so back returns to the main menu; with
		// the logo visible, back closes the activity.
		if(logo.getVisibility()==View.INVISIBLE)
		{
			if(levels.getVisibility()==View.VISIBLE)
			{
				levels.startAnimation(animBounce3);
				levels.setVisibility(View.INVISIBLE);
			}
			// Only the size buttons for the current player count were made visible, so only those
			// are animated out.
			if(players==1)
			{
				small.startAnimation(animBounce3);
				small.setVisibility(View.INVISIBLE);
				small_record.startAnimation(animBounce3);
				small_record.setVisibility(View.INVISIBLE);
				medium.startAnimation(animBounce3);
				medium.setVisibility(View.INVISIBLE);
				medium_record.startAnimation(animBounce3);
				medium_record.setVisibility(View.INVISIBLE);
				large.startAnimation(animBounce3);
				large.setVisibility(View.INVISIBLE);
				large_record.startAnimation(animBounce3);
				large_record.setVisibility(View.INVISIBLE);
			}
			else
			{
				small2.startAnimation(animBounce3);
				small2.setVisibility(View.INVISIBLE);
				medium2.startAnimation(animBounce3);
				medium2.setVisibility(View.INVISIBLE);
				large2.startAnimation(animBounce3);
				large2.setVisibility(View.INVISIBLE);
			}
			custo.startAnimation(animBounce3);
			custo.setVisibility(View.INVISIBLE);
			logo.startAnimation(animBounce);
			logo.setVisibility(View.VISIBLE);
			singlePlayer.startAnimation(animBounce);
			singlePlayer.setVisibility(View.VISIBLE);
			help.startAnimation(animBounce);
			help.setVisibility(View.VISIBLE);
			multiPlayer.startAnimation(animBounce);
			multiPlayer.setVisibility(View.VISIBLE);
			rateApp.startAnimation(animBounce);
			rateApp.setVisibility(View.VISIBLE);
			// The custom size fields are hidden without animation because they may not be showing.
			widthText.setVisibility(View.INVISIBLE);
			heightText.setVisibility(View.INVISIBLE);
			input.setVisibility(View.INVISIBLE);
			input2.setVisibility(View.INVISIBLE);
			play.setVisibility(View.INVISIBLE);
			// The bottom image is hidden only after Customize was tapped; showing it again makes
			// the screen match the main menu.
			if(down.getVisibility()==View.INVISIBLE)
			{
				down.startAnimation(animBounce6);
				down.setVisibility(View.VISIBLE);
			}
		}
		else
			this.finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The no-title feature has to be requested before setContentView adds content, otherwise
		// the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_home);    
		animBounce = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);
		animBounce1 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce1);
		animBounce2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce2);
		animBounce3 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce3);
		animBounce4 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce4);
		animBounce5 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce5);
		animBounce6 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce6);
		animBounce7 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce7);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Raw pixel sizes from the display metrics; every layout value below is a fraction of
		// these.
		Double h = (double) metrics.heightPixels;
		Double w = (double) metrics.widthPixels;
		// Text scale relative to a 1080x1920 reference screen
		float ratio1 = (float) (w/1080);
		float ratio2 = (float) (h/1920);
		// The smaller factor wins so text fits both dimensions: 720x1280 gives 0.667 for both,
		// while 1080x2400 gives 1.0 and 1.25 and keeps 1.0.
		float ratio;
		if(ratio1>ratio2)
			ratio = ratio2;
		else
			ratio = ratio1;

		RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative1);
		rl.setBackground(getResources().getDrawable(R.drawable.background));

		levelsInfo = getSharedPreferences("levels", MODE_PRIVATE);
		SharedPreferences.Editor editor = levelsInfo.edit();
		// The levelss key is seeded to 1 the first time, when it is absent and getInt returns 0;
		// commit writes it before continuing.
		if(levelsInfo.getInt("levelss", 0)==0)
		{
			editor.putInt("levelss", 1);
			editor.commit();
		}

		// Fractions of screen height: the central band is 0.6, leaving 0.2 each for the top and
		// bottom images, and inside the band the logo takes 0.3 and each button 0.12. space splits
		// the rest of the band into five equal gaps around the logo and four buttons,
		// (1-0.3-0.48)/5 = 0.044, and space_players splits the size menu's five rows into six
		// gaps, (1-0.6)/6 ≈ 0.0667.
		float espacioCentral = (float) 0.6;
		float logotam = (float) 0.3;
		float buttontam = (float) 0.12;
		float space_top = 0;
		float space = (1-logotam-4*buttontam-space_top)/5;
		float space_players = (1-5*buttontam)/6;


		// Every view is placed by absolute left and top margins in the RelativeLayout; no view is
		// positioned relative to another.
		top = new ImageView(this);
		top.setBackground(getResources().getDrawable(R.drawable.top));
		// The top image covers the upper 0.2 of the height, which is 384 pixels on a
		// 1920-pixel-tall screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (w*1), (int)(h*((1-espacioCentral)/2)));
		params.leftMargin = 0;
		params.topMargin = 0;
		rl.addView(top, params);    


		down = new ImageView(this);
		down.setBackground(getResources().getDrawable(R.drawable.down));
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (w*1), (int)(h*((1-espacioCentral)/2)));
		params1.leftMargin = 0;
		// Starts just below the central band: 384 + 1152 = 1536 on a 1920-pixel-tall screen.
		params1.topMargin = (int) (h*((1-espacioCentral)/2)+h*espacioCentral);
		rl.addView(down, params1);    

		logo = new ImageView(this);
		logo.setBackground(getResources().getDrawable(R.drawable.logo));
		// Spans the full width and 0.3 of the band, that is 0.18 of the height, starting at the
		// band's top.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (h*(logotam*espacioCentral)));
		params2.topMargin = (int) (h*((1-espacioCentral)/2));
		rl.addView(logo, params2);

		singlePlayer = new Button(this);
		singlePlayer.setText("Single Player");
		// Text sizes are in pixels scaled by ratio: 60 px on the 1080x1920 reference, 40 px on
		// 720x1280.
		singlePlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		singlePlayer.setTextColor(Color.BLACK);
		singlePlayer.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params3.leftMargin = (int) (w*0.2);
		// Main menu rows stack down from the band's top: the logo, one gap, then this button. On
		// 1080x1920 that is 384 + 345.6 + 50.7, truncated to 780, with a height of 138; each later
		// button adds one more gap and one more button height.
		params3.topMargin = (int) (h*((1-espacioCentral)/2)+h*space_top+h*logotam*espacioCentral+h*space*espacioCentral);
		singlePlayer.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// Swaps the main menu for the single-player size menu; hiding the logo is what
				// later tells onBackPressed that the size menu is open.
				players = 1;
				logo.startAnimation(animBounce2);
				logo.setVisibility(View.INVISIBLE);
				singlePlayer.startAnimation(animBounce2);
				singlePlayer.setVisibility(View.INVISIBLE);
				help.startAnimation(animBounce2);
				help.setVisibility(View.INVISIBLE);
				multiPlayer.startAnimation(animBounce2);
				multiPlayer.setVisibility(View.INVISIBLE);
				rateApp.startAnimation(animBounce2);
				rateApp.setVisibility(View.INVISIBLE);
				levels.startAnimation(animBounce1);
				levels.setVisibility(View.VISIBLE);
				small.startAnimation(animBounce1);
				small.setVisibility(View.VISIBLE);
				small_record.startAnimation(animBounce1);
				small_record.setVisibility(View.VISIBLE);
				medium.startAnimation(animBounce1);
				medium.setVisibility(View.VISIBLE);
				medium_record.startAnimation(animBounce1);
				medium_record.setVisibility(View.VISIBLE);
				large.startAnimation(animBounce1);
				large.setVisibility(View.VISIBLE);
				large_record.startAnimation(animBounce1);
				large_record.setVisibility(View.VISIBLE);
				custo.startAnimation(animBounce1);
				custo.setVisibility(View.VISIBLE);
			}
		});
		rl.addView(singlePlayer, params3);

		multiPlayer = new Button(this);
		multiPlayer.setText("MultiPlayer");
		multiPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		multiPlayer.setTextColor(Color.BLACK);
		multiPlayer.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params4.leftMargin = (int) (w*0.2);
		params4.topMargin = (int) (h*((1-espacioCentral)/2)+h*space_top+h*logotam*espacioCentral+2*h*space*espacioCentral+h*espacioCentral*buttontam);
		multiPlayer.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// The same swap for two players, but without the Levels button and the record
				// labels.
				players = 2;
				logo.startAnimation(animBounce2);
				logo.setVisibility(View.INVISIBLE);
				singlePlayer.startAnimation(animBounce2);
				singlePlayer.setVisibility(View.INVISIBLE);
				help.startAnimation(animBounce2);
				help.setVisibility(View.INVISIBLE);
				multiPlayer.startAnimation(animBounce2);
				multiPlayer.setVisibility(View.INVISIBLE);
				rateApp.startAnimation(animBounce2);
				rateApp.setVisibility(View.INVISIBLE);
				small2.startAnimation(animBounce1);
				small2.setVisibility(View.VISIBLE);
				medium2.startAnimation(animBounce1);
				medium2.setVisibility(View.VISIBLE);
				large2.startAnimation(animBounce1);
				large2.setVisibility(View.VISIBLE);
				custo.startAnimation(animBounce1);
				custo.setVisibility(View.VISIBLE);
			}
		});
		rl.addView(multiPlayer, params4);

		help = new Button(this);
		help.setText("Help");
		help.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		help.setTextColor(Color.BLACK);
		help.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params5.leftMargin = (int) (w*0.2);
		params5.topMargin = (int) (h*((1-espacioCentral)/2)+h*space_top+h*logotam*espacioCentral+3*h*space*espacioCentral+2*h*espacioCentral*buttontam);
		rl.addView(help, params5);
		help.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				Intent myIntent = new Intent(Home.this, Help.class);
				startActivity(myIntent);
			}
		});

		rateApp = new Button(this);
		rateApp.setText("Rate App");
		rateApp.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		rateApp.setTextColor(Color.BLACK);
		rateApp.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params6.leftMargin = (int) (w*0.2);
		params6.topMargin = (int) (h*((1-espacioCentral)/2)+h*space_top+h*logotam*espacioCentral+4*h*space*espacioCentral+3*h*espacioCentral*buttontam);
		rateApp.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// Opens this package's page through the market scheme; when no app can handle it,
				// startActivity throws and a toast is shown instead.
				Uri uri = Uri.parse("market://details?id="+getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {                
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {   
					Toast.makeText(getApplicationContext(), "Unable to find Google Play app.", Toast.LENGTH_LONG).show();
				}
			}
		});
		rl.addView(rateApp, params6);

		levels = new Button(this);
		levels.setText("Levels");
		levels.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		levels.setTextColor(Color.BLACK);
		levels.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params7.leftMargin = (int) (w*0.2);
		// Size menu row k, for k from 0 to 4, sits k button heights and k+1 gaps below the band's
		// top; Levels is row 0, at 384 + 76.8, truncated to 460, on 1080x1920.
		params7.topMargin = (int) (h*((1-espacioCentral)/2)+h*1*space_players*espacioCentral);
		levels.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// Reachable only from the single-player size menu, because only that menu makes
				// this button visible.
				Intent myIntent = new Intent(Home.this, Levels.class);
				startActivity(myIntent);
			}
		});
		rl.addView(levels, params7);

		small = new Button(this);
		small.setText("Small");
		small.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small.setTextColor(Color.BLACK);
		small.setBackgroundResource(R.drawable.buttons_menu);
		// Narrower than the full 0.6 so the record label fits to its right: the button spans 0.2
		// to 0.66 of the width and the label 0.67 to 0.80.
		RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams((int) (w*(0.46)), (int)(h*espacioCentral*buttontam));
		params8.leftMargin = (int) (w*0.2);
		params8.topMargin = (int) (h*((1-espacioCentral)/2)+h*espacioCentral*buttontam+2*h*space_players*espacioCentral);
		small.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// Small preset: an 8x8 board with difficulty 1 and level 0; Medium and Large below
				// use 12 and 16 with difficulty 2 and 3.
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 8);
				myIntent.putExtra("height", 8);
				myIntent.putExtra("difficulty", 1);
				myIntent.putExtra("level", 0);
				startActivity(myIntent);
			}
		});
		rl.addView(small, params8);

		small2 = new Button(this);
		small2.setText("Small");
		small2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small2.setTextColor(Color.BLACK);
		small2.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params9.leftMargin = (int) (w*0.2);
		params9.topMargin = (int) (h*((1-espacioCentral)/2)+h*espacioCentral*buttontam+2*h*space_players*espacioCentral);			
		small2.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// Same preset as Small; players is 2 here, because only the multiplayer menu shows
				// this button.
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 8);
				myIntent.putExtra("height", 8);
				myIntent.putExtra("difficulty", 1);
				myIntent.putExtra("level", 0);
				startActivity(myIntent);
			}
		});
		rl.addView(small2, params9);

		small_record = new TextView(this);
		small_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		small_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small_record.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		small_record.setTextColor(Color.BLACK);
		// Fixed width label in the same row as Small, showing the stored best value for the small
		// preset.
		RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams((int) (w*(0.13)), (int)(h*espacioCentral*buttontam));
		params10.leftMargin = (int) (w*0.67);
		params10.topMargin = (int) (h*((1-espacioCentral)/2)+h*espacioCentral*buttontam+2*h*space_players*espacioCentral);
		rl.addView(small_record, params10);

		medium = new Button(this);
		medium.setText("Medium");
		medium.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium.setTextColor(Color.BLACK);
		medium.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams((int) (w*(0.46)), (int)(h*espacioCentral*buttontam));
		params11.leftMargin = (int) (w*0.2);
		params11.topMargin = (int) (h*((1-espacioCentral)/2)+2*h*espacioCentral*buttontam+3*h*space_players*espacioCentral);
		medium.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 12);
				myIntent.putExtra("height", 12);
				myIntent.putExtra("difficulty", 2);
				myIntent.putExtra("level", 0);
				startActivity(myIntent);
			}
		});
		rl.addView(medium, params11);

		medium2 = new Button(this);
		medium2.setText("Medium");
		medium2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium2.setTextColor(Color.BLACK);
		medium2.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params12.leftMargin = (int) (w*0.2);
		params12.topMargin = (int) (h*((1-espacioCentral)/2)+2*h*espacioCentral*buttontam+3*h*space_players*espacioCentral);
		medium2.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 12);
				myIntent.putExtra("height", 12);
				myIntent.putExtra("difficulty", 2);
				myIntent.putExtra("level", 0);
				startActivity(myIntent);
			}
		});
		rl.addView(medium2, params12);

		medium_record = new TextView(this);
		medium_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		medium_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium_record.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		medium_record.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams((int) (w*(0.13)), (int)(h*espacioCentral*buttontam));
		params13.leftMargin = (int) (w*0.67);
		params13.topMargin = (int) (h*((1-espacioCentral)/2)+2*h*espacioCentral*buttontam+3*h*space_players*espacioCentral);
		rl.addView(medium_record, params13);

		large = new Button(this);
		large.setText("Large");
		large.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large.setTextColor(Color.BLACK);
		large.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams((int) (w*(0.46)), (int)(h*espacioCentral*buttontam));
		params14.leftMargin = (int) (w*0.2);
		params14.topMargin = (int) (h*((1-espacioCentral)/2)+3*h*espacioCentral*buttontam+4*h*space_players*espacioCentral);
		large.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 16);
				myIntent.putExtra("height", 16);
				myIntent.putExtra("difficulty", 3);
				myIntent.putExtra("level", 0);
				startActivity(myIntent);
			}
		});
		rl.addView(large, params14);

		large2 = new Button(this);
		large2.setText("Large");
		large2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large2.setTextColor(Color.BLACK);
		large2.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params15.leftMargin = (int) (w*0.2);
		params15.topMargin = (int) (h*((1-espacioCentral)/2)+3*h*espacioCentral*buttontam+4*h*space_players*espacioCentral);
		large2.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 16);
				myIntent.putExtra("height", 16);
				myIntent.putExtra("difficulty", 3);
				myIntent.putExtra("level", 0);
				startActivity(myIntent);
			}
		});
		rl.addView(large2, params15);

		large_record = new TextView(this);
		large_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		large_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large_record.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		large_record.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams params16 = new RelativeLayout.LayoutParams((int) (w*(0.13)), (int)(h*espacioCentral*buttontam));
		params16.leftMargin = (int) (w*0.67);
		params16.topMargin = (int) (h*((1-espacioCentral)/2)+3*h*espacioCentral*buttontam+4*h*space_players*espacioCentral);
		rl.addView(large_record, params16);

		custo = new Button(this);
		custo.setText("Customize");
		custo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		custo.setTextColor(Color.BLACK);
		custo.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params17 = new RelativeLayout.LayoutParams((int) (w*(0.6)), (int)(h*espacioCentral*buttontam));
		params17.leftMargin = (int) (w*0.2);
		params17.topMargin = (int) (h*((1-espacioCentral)/2)+4*h*espacioCentral*buttontam+5*h*space_players*espacioCentral);
		custo.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// Acts only while the bottom image is showing, so repeated taps do not start more
				// timers; the custom fields are placed in that image's area.
				if(down.getVisibility()!=View.INVISIBLE)
				{
					down.startAnimation(animBounce5);
					down.setVisibility(View.INVISIBLE);
					// Show the custom size fields once the bottom image has moved away
					new CountDownTimer(500, 500) 
					{
						public void onTick(long millisUntilFinished) {}

						public void onFinish() 
						{
							widthText.setVisibility(View.VISIBLE);
							heightText.setVisibility(View.VISIBLE);
							input.setVisibility(View.VISIBLE);
							input2.setVisibility(View.VISIBLE);
							play.setVisibility(View.VISIBLE);
						}
					}.start();
				}
			}
		});
		rl.addView(custo, params17);

		widthText = new TextView(this);
		widthText.setTextColor(getResources().getColor(R.color.button_fondo));
		widthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
		widthText.setText("Width");
		// This later size, 50*ratio, is the one kept, and the input row below is offset by it.
		widthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50*ratio);
		widthText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params18 = new RelativeLayout.LayoutParams((int) (w*(0.25)), (int)(h*(0.06)));
		params18.leftMargin = (int) (w*(0.25)/4);
		// Row 5 of the size menu grid: 384 + 5*138.24 + 6*76.8 = 1536 on 1080x1920, the same top
		// as the bottom image, which is why Customize hides that image first.
		params18.topMargin = (int) (h*((1-espacioCentral)/2)+5*h*espacioCentral*buttontam+6*h*space_players*espacioCentral);
		rl.addView(widthText, params18);    

		heightText = new TextView(this);
		heightText.setTextColor(getResources().getColor(R.color.button_fondo));
		heightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
		heightText.setText("Height");
		heightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50*ratio);
		heightText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params19 = new RelativeLayout.LayoutParams((int) (w*(0.25)), (int)(h*(0.06)));
		// Columns are 0.25 wide with 0.0625 margins: the labels start at 0.0625 and 0.375 of the
		// width, 67 and 405 pixels on a 1080-pixel-wide screen.
		params19.leftMargin = (int) (w*(0.25)/4+w*(0.25)+w*(0.25)/4);
		params19.topMargin = (int) (h*((1-espacioCentral)/2)+5*h*espacioCentral*buttontam+6*h*space_players*espacioCentral);
		rl.addView(heightText, params19);   

		input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setBackgroundColor(Color.WHITE);
		input.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		input.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params20 = new RelativeLayout.LayoutParams((int) (w*(0.25)), (int)(h*(0.07)));
		params20.leftMargin = (int) (w*(0.25)/4);
		// Sits below the label row by the label's text size plus one gap: 1536 + 50 + 76.8 =
		// 1662.8, truncated to 1662, on 1080x1920 at ratio 1.
		params20.topMargin = (int) (h*((1-espacioCentral)/2)+5*h*espacioCentral*buttontam+widthText.getTextSize()+7*h*space_players*espacioCentral);
		rl.addView(input, params20);   

		input2 = new EditText(this);
		input2.setInputType(InputType.TYPE_CLASS_NUMBER);
		input2.setBackgroundColor(Color.WHITE);
		input2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		input2.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams((int) (w*(0.25)), (int)(h*(0.07)));
		params21.leftMargin = (int) (w*(0.25)/4+w*(0.25)+w*(0.25)/4);
		params21.topMargin = (int) (h*((1-espacioCentral)/2)+5*h*espacioCentral*buttontam+widthText.getTextSize()+7*h*space_players*espacioCentral);
		rl.addView(input2, params21);   

		play = new Button(this);
		play.setText("Play");
		play.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
		play.setTextColor(Color.BLACK);
		play.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params22 = new RelativeLayout.LayoutParams((int) (w*(0.25)), (int)(h*(0.07)));
		// The third column starts at 0.0625 + 0.5 + 0.125 = 0.6875 of the width, so Play ends at
		// 0.9375.
		params22.leftMargin = (int) (w*(0.25)/4+w*(0.25)*2+w*(0.25)/4*2);
		params22.topMargin = (int) (h*((1-espacioCentral)/2)+5*h*espacioCentral*buttontam+widthText.getTextSize()+7*h*space_players*espacioCentral);
		play.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				// Empty or non-numeric text, including numbers beyond int range, becomes 0, which
				// the range check below then rejects.
				int wid;
				if(input.getText().toString().equals(""))
					wid = 0;
				else 
				{
					try {
						wid = Integer.parseInt(input.getText().toString());
					} catch (NumberFormatException e) {
						wid = 0;
					}
				}
				int hei;
				if(input2.getText().toString().equals(""))
					hei = 0;
				else
				{
					try {
						hei = Integer.parseInt(input2.getText().toString());
					} catch (NumberFormatException e) {
						hei = 0;
					}
				}
				// Both sides must be from 5 to 20 inclusive: 4 by 10 shows the dialog, while 5 by
				// 20 starts a game with difficulty 0, marking a custom board.
				if((wid >= 5 && wid <= 20) && (hei >= 5 && hei <= 20))
				{
					Intent myIntent = new Intent(Home.this, MainActivity.class);
					myIntent.putExtra("players", players);
					myIntent.putExtra("width", wid);
					myIntent.putExtra("height", hei);
					myIntent.putExtra("difficulty", 0);
					myIntent.putExtra("level", 0);
					startActivity(myIntent);
				} 
				else 
				{
					new AlertDialog.Builder(Home.this)
					.setMessage("Incorrect values! [5-20]")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
					{
						// The dialog only informs; Ok just closes it and leaves the typed values
						// in place for editing.
						public void onClick(DialogInterface dialog, int which) {  }
					}).show();
				}
			}
		});
		rl.addView(play, params22);

		// Every view was added visible while the layout was built; now only the main menu and the
		// top and bottom images stay shown, and the logo plays its entry animation.
		logo.startAnimation(animBounce4);
		levels.setVisibility(View.INVISIBLE);
		small.setVisibility(View.INVISIBLE);
		small2.setVisibility(View.INVISIBLE);
		small_record.setVisibility(View.INVISIBLE);
		medium.setVisibility(View.INVISIBLE);
		medium2.setVisibility(View.INVISIBLE);
		medium_record.setVisibility(View.INVISIBLE);
		large.setVisibility(View.INVISIBLE);
		large2.setVisibility(View.INVISIBLE);
		large_record.setVisibility(View.INVISIBLE);
		custo.setVisibility(View.INVISIBLE);
		widthText.setVisibility(View.INVISIBLE);
		heightText.setVisibility(View.INVISIBLE);
		input.setVisibility(View.INVISIBLE);
		input2.setVisibility(View.INVISIBLE);
		play.setVisibility(View.INVISIBLE);
	}
}
