/*
 * Runs one game of flood on a width-by-height grid. Each player owns a zone grown from a corner
 * cell, and pressing a bird button repaints that zone with the bird and takes in every joined
 * unowned cell of the same bird. onCreate reads board size, player count, difficulty and level
 * from the starting intent, then builds the cells and six buttons, and onStart seeds the zones.
 * Each press goes through play, which calls grow and flood, then show to redraw, and end once no
 * cell is unowned. State lives in the parallel arrays tablero and casillas plus turn and
 * movements, and one-player wins write to the "levels" preferences.
 */
package com.dalnerel.birds.colorflood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MainActivity extends Activity
{
	// The six birds, in Posicion's order
	final int[] birds = {R.drawable.baseball, R.drawable.basketball, R.drawable.football, R.drawable.soccer, R.drawable.volleyball, R.drawable.tenis};
	// Their names, as Help calls them, shown on their buttons
	final String[] names = {"Red", "Green", "Blue", "Yellow", "Orange", "Black"};
	/**
	 * Per-cell state indexed [column][row]: jugada holds the owner, 1 or 2, or 0 for no one, and
	 * color holds the bird's drawable id.
	 */
	Posicion[][] tablero;
	/**
	 * The view for each cell of tablero at the same indices; show copies each cell's bird onto it.
	 */
	ImageView[][] casillas;
	Button[] birdButtons = new Button[6];
	TextView info;
	SharedPreferences levelsInfo;
	int players, width, height, difficulty, level;
	/**
	 * Counts accepted presses; a press of the zone's own bird is not counted. Two-player games
	 * count too but never show it.
	 */
	int movements = 0;
	/**
	 * Whose move it is, 1 or 2, and it stays 1 in one-player games. Its corner cell is
	 * ((turn-1)*(width-1), (turn-1)*(height-1)), so on 8x8 that is (0,0) for player 1 and (7,7)
	 * for player 2.
	 */
	int turn = 1;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before setContentView, since the platform refuses window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		Intent intent = getIntent();
		// With no extras the defaults give a one-player 8x8 board with difficulty 0 and no level,
		// so its win stores neither a record nor a level.
		players = intent.getIntExtra("players", 1);
		width = intent.getIntExtra("width", 8);
		height = intent.getIntExtra("height", 8);
		difficulty = intent.getIntExtra("difficulty", 0);
		level = intent.getIntExtra("level", 0);
		levelsInfo = getSharedPreferences("levels", MODE_PRIVATE);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Double h = (double) metrics.heightPixels;
		Double w = (double) metrics.widthPixels;
		// Text scale relative to a 1080x1920 reference screen
		float ratio = (float) Math.min(w/1080, h/1920);

		RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative);
		rl.setBackground(getResources().getDrawable(R.drawable.background));

		info = new TextView(this);
		// On the 1080x1920 reference this is 60 px; a 720x1280 screen gives ratio 0.667 and 40 px.
		info.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		info.setTextColor(Color.BLACK);
		info.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (w*1), (int)(h*0.08));
		params.topMargin = (int) (h*0.01);
		rl.addView(info, params);

		// The board: square cells, as large as the screen allows
		double cell = Math.min(w*0.96/width, h*0.7/height);
		// Example: on 1080x1920 with 8x8, cell = min(129.6, 168) = 129.6 px. The board is then
		// 1036.8 px wide, centred by a 21.6 px left margin, and starts at 10% of the height, below
		// the info line.
		tablero = new Posicion[width][height];
		casillas = new ImageView[width][height];
		for (int i = 0; i < width; i++)
		{
			for (int j = 0; j < height; j++)
			{
				tablero[i][j] = new Posicion();
				casillas[i][j] = new ImageView(this);
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) cell, (int) cell);
				params1.leftMargin = (int) ((w-cell*width)/2+cell*i);
				params1.topMargin = (int) (h*0.1+cell*j);
				rl.addView(casillas[i][j], params1);
			}
		}

		// One button per bird below the board
		for (int k = 0; k < 6; k++)
		{
			// A final copy, so each click listener captures its own button's bird.
			final int bird = birds[k];
			birdButtons[k] = new Button(this);
			birdButtons[k].setBackgroundResource(bird);
			birdButtons[k].setText(names[k]);
			birdButtons[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, 30*ratio);
			birdButtons[k].setPadding(0, 0, 0, 0);
			birdButtons[k].setTextColor(bird==R.drawable.tenis ? Color.WHITE : Color.BLACK);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (w*0.13), (int) (w*0.13));
			// Six buttons 0.13w wide at steps of 0.16w from 0.035w, so the last ends at 0.965w.
			// They sit 0.02h below the board's bottom edge, which lies at 0.1h + cell*height.
			params2.leftMargin = (int) (w*0.035+w*0.16*k);
			params2.topMargin = (int) (h*0.12+cell*height);
			birdButtons[k].setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					play(bird);
				}
			});
			rl.addView(birdButtons[k], params2);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Player 1's zone starts at the top-left cell, player 2's at the bottom-right one, each with its same-bird neighbours
		if(players==2)
			tablero[width-1][height-1].jugada = 2;
		// Player 2's corner is marked first so grow(1) cannot take it even when both corners share
		// a bird; grow(2) then starts from a cell it already owns, which flood accepts.
		grow(1);
		if(players==2)
			grow(2);
		show();
	}

	/**
	 * Handles one press for the current player: repaints the whole zone, grows it from the corner,
	 * counts the move, passes the turn, redraws, and ends the game once no cell is unowned.
	 */
	void play(int bird)
	{
		// Pressing the zone's current bird would change nothing, so it returns before counting a
		// move or passing the turn.
		if(tablero[(turn-1)*(width-1)][(turn-1)*(height-1)].color==bird)
			return;
		for (Posicion[] column : tablero)
			for (Posicion p : column)
				if(p.jugada==turn)
					p.color = bird;
		grow(turn);
		movements++;
		if(players==2)
			turn = 3-turn;
		show();
		if(count(0)==0)
			end();
	}

	// Takes into the player's zone every cell joined to its corner through cells of the corner's bird that are no one else's
	void grow(int player)
	{
		// comprobado marks cells this flood has visited; clearing it first lets every grow call
		// walk the whole board again.
		for (Posicion[] column : tablero)
			for (Posicion p : column)
				p.comprobado = false;
		int i = (player-1)*(width-1);
		int j = (player-1)*(height-1);
		// The corner's current bird is the one to follow, so after play has repainted the zone the
		// flood passes through the zone itself and on into matching unowned cells.
		flood(i, j, player, tablero[i][j].color);
	}

	/**
	 * Depth-first fill in four directions; the recursion can go as deep as the number of cells it
	 * reaches, up to width*height.
	 */
	void flood(int i, int j, int player, int bird)
	{
		if(i<0 || j<0 || i>=width || j>=height)
			return;
		Posicion p = tablero[i][j];
		// Stops at visited cells, at cells of another bird and at cells of the other player; the
		// player's own cells and unowned cells of the bird are claimed and spread from.
		if(p.comprobado || p.color!=bird || (p.jugada!=0 && p.jugada!=player))
			return;
		p.comprobado = true;
		p.jugada = player;
		flood(i+1, j, player, bird);
		flood(i-1, j, player, bird);
		flood(i, j+1, player, bird);
		flood(i, j-1, player, bird);
	}

	/**
	 * count(0) gives the number of cells no one owns.
	 */
	int count(int player)
	{
		int cells = 0;
		for (Posicion[] column : tablero)
			for (Posicion p : column)
				if(p.jugada==player)
					cells++;
		return cells;
	}

	void show()
	{
		for (int i = 0; i < width; i++)
			for (int j = 0; j < height; j++)
				casillas[i][j].setBackgroundResource(tablero[i][j].color);
		if(players==1)
			info.setText("Movements: "+movements);
		else
			info.setText("Player "+turn+"'s turn");
	}

	void end()
	{
		String message;
		if(players==2)
		{
			int cells1 = count(1);
			int cells2 = count(2);
			// Example: 5 and 5 cells give the draw message, while 2 and 8 give "Player 2 wins! 2
			// to 8 cells".
			if(cells1==cells2)
				message = "Draw! "+cells1+" cells each";
			else
				message = "Player "+(cells1>cells2 ? 1 : 2)+" wins! "+cells1+" to "+cells2+" cells";
		}
		else
		{
			message = "You won in "+movements+" movements!";
			SharedPreferences.Editor editor = levelsInfo.edit();
			// Difficulty 1 to 3 picks the small, medium or large record; index 0 is never read,
			// because difficulty 0 skips the record.
			String[] records = {"", "small", "medium", "large"};
			if(difficulty>0)
			{
				int record = levelsInfo.getInt(records[difficulty], 0);
				// A stored 0 means no record yet, so the first win is always stored.
				if(record==0 || movements<record)
					editor.putInt(records[difficulty], movements);
			}
			// Winning level n stores n+1 only when the stored value is lower: with 3 stored,
			// winning level 3 gives 4, and a later win of level 1 leaves 4.
			if(level>0 && levelsInfo.getInt("levelss", 0)<level+1)
				editor.putInt("levelss", level+1);
			// commit writes synchronously, so the values are stored before the dialog appears.
			editor.commit();
		}
		new AlertDialog.Builder(MainActivity.this)
		.setMessage(message)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				finish();
			}
		}).show();
	}
}
