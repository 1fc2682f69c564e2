/*
 * Drives MainActivity under Robolectric. Boards are either set letter by letter before onStart
 * seeds the zones or opened through Home's menus, then played by clicking bird buttons. Checks
 * read the owners through zone(), the info text, the end message through dialog() and the records
 * in the "levels" preferences. Several checks expect no record or level to be stored before they
 * start.
 */
package com.dalnerel.birds.colorflood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game board of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	// Birds by the letters of the boards below: b(aseball), k (basketball), f(ootball), s(occer), v(olleyball), t(enis)
	static final String BIRDS = "bkfsvt";
	/**
	 * The same preferences MainActivity writes its records and reached level to.
	 */
	SharedPreferences levelsInfo = RuntimeEnvironment.getApplication().getSharedPreferences("levels", 0);

	Intent intent(int players, int width, int height, int difficulty, int level)
	{
		return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("players", players)
				.putExtra("width", width).putExtra("height", height).putExtra("difficulty", difficulty).putExtra("level", level);
	}

	/** A game whose board is given as rows of bird letters, set before the zones are made. */
	MainActivity game(int players, int difficulty, int level, String... rows)
	{
		// Only create has run here, so tablero exists but onStart has not yet grown any zone.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				intent(players, rows[0].length(), rows.length, difficulty, level)).create();
		MainActivity game = controller.get();
		for (int j = 0; j < rows.length; j++)
			for (int i = 0; i < rows[j].length(); i++)
				game.tablero[i][j].color = game.birds[BIRDS.indexOf(rows[j].charAt(i))];
		// Starting now makes onStart seed the zones from the letters just set.
		controller.start().resume().visible();
		return game;
	}

	void press(MainActivity game, char bird)
	{
		game.birdButtons[BIRDS.indexOf(bird)].performClick();
	}

	/** The Small board, opened from Home's Single Player or MultiPlayer menu. */
	MainActivity smallFromHome(boolean multiPlayer)
	{
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		(multiPlayer ? home.multiPlayer : home.singlePlayer).performClick();
		(multiPlayer ? home.small2 : home.small).performClick();
		// Builds the game from the intent Home asked to start, so it carries Home's own extras.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	String dialog()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null until some alert dialog has been shown, so loops can run until the end dialog
		// appears.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	String zone(MainActivity game)
	{
		StringBuilder marks = new StringBuilder();
		// Reads owners row by row, one digit per cell; a 5x5 board gives 25 digits, the first five
		// being the top row.
		for (int j = 0; j < game.height; j++)
			for (int i = 0; i < game.width; i++)
				marks.append(game.tablero[i][j].jugada);
		return marks.toString();
	}

	@Test
	public void smallGamePlayedToItsWinStoresAndShowsTheRecord()
	{
		MainActivity game = smallFromHome(false);
		int moves = 0;
		// Cycles through all six buttons until the end dialog shows, with the count of moves
		// capped at 400.
		for (int k = 0; dialog() == null; k = (k + 1) % 6)
		{
			assertTrue("no end after " + moves + " moves", moves < 400);
			// play ignores the corner's current bird, so only presses of other birds count as
			// moves.
			if (game.tablero[0][0].color != game.birds[k])
				moves++;
			game.birdButtons[k].performClick();
			assertEquals("Movements: " + moves, game.info.getText().toString());
		}
		assertEquals("You won in " + moves + " movements!", dialog());
		// Expects no smaller small record to be stored beforehand, since any such record would be
		// kept.
		assertEquals(moves, levelsInfo.getInt("small", 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the queued main-thread work after the Ok click so that finish takes effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertEquals(String.valueOf(moves), home.small_record.getText().toString());
	}

	void assertChangesWhilePressed(View button)
	{
		// getCurrent gives the drawable for the view's present state; the pressed state must swap
		// it for another object.
		Object normal = button.getBackground().getCurrent();
		button.setPressed(true);
		assertNotSame(normal, button.getBackground().getCurrent());
	}

	@Test
	public void buttonsChangeWhilePressedAndBirdButtonsNameTheirBird()
	{
		assertChangesWhilePressed(Robolectric.buildActivity(Home.class).setup().get().singlePlayer);
		MainActivity game = smallFromHome(false);
		String[] names = {"Red", "Green", "Blue", "Yellow", "Orange", "Black"};
		for (int k = 0; k < 6; k++)
		{
			assertEquals(names[k], game.birdButtons[k].getText().toString());
			assertChangesWhilePressed(game.birdButtons[k]);
		}
	}

	@Test
	public void pressTakesInWholeChainsOfTheBirdAndShowsThem()
	{
		// At first only the corner is in the zone, since its neighbours are k and f. Pressing k
		// takes (1,0) and (2,0), then runs down through (2,1) and (2,2) to (3,2); the k cells at
		// (0,2) and (4,3) touch no part of that chain and stay unowned.
		MainActivity game = game(1, 0, 0,
				"bkkff",
				"ffkff",
				"kfkkf",
				"ffffk",
				"fffff");
		press(game, 'k');
		assertEquals("11100" + "00100" + "00110" + "00000" + "00000", zone(game));
		// The basketball drawable, the second bird, must show as the Green colour in its current
		// state.
		int green = RuntimeEnvironment.getApplication().getResources().getColor(R.color.Green);
		assertEquals(green, ((ColorDrawable) game.casillas[0][0].getBackground().getCurrent()).getColor());
		assertEquals("Movements: 1", game.info.getText().toString());
		// A second k repeats the corner's bird, so no move is counted and the game goes on.
		press(game, 'k');
		assertEquals("Movements: 1", game.info.getText().toString());
		assertNull(dialog());
	}

	@Test
	public void recordIsReplacedOnlyByALowerCount()
	{
		// Difficulty 2 stores under "medium". Pressing k takes the second cell and f then takes
		// the rest: 2 moves.
		MainActivity first = game(1, 2, 0, "bkfff", "fffff", "fffff", "fffff", "fffff");
		press(first, 'k');
		press(first, 'f');
		assertEquals(2, levelsInfo.getInt("medium", 0));
		// A one-move win beats 2 and replaces it.
		press(game(1, 2, 0, "bffff", "fffff", "fffff", "fffff", "fffff"), 'f');
		assertEquals(1, levelsInfo.getInt("medium", 0));
		// Two moves do not beat 1; the dialog still reports the 2.
		MainActivity longer = game(1, 2, 0, "bkfff", "fffff", "fffff", "fffff", "fffff");
		press(longer, 'k');
		press(longer, 'f');
		assertEquals("You won in 2 movements!", dialog());
		assertEquals(1, levelsInfo.getInt("medium", 0));
		// Difficulty 0 writes no record under any key.
		press(game(1, 0, 0, "bffff", "fffff", "fffff", "fffff", "fffff"), 'f');
		assertEquals(0, levelsInfo.getInt("small", 0) + levelsInfo.getInt("large", 0));
	}

	@Test
	public void levelWinUnlocksTheNextLevelOnlyWhenHigher()
	{
		levelsInfo.edit().putInt("levelss", 3).commit();
		// With 3 stored, winning level 3 stores 4; winning level 1 would store only 2, so it is
		// skipped.
		press(game(1, 0, 3, "bffff", "fffff", "fffff", "fffff", "fffff"), 'f');
		assertEquals(4, levelsInfo.getInt("levelss", 0));
		press(game(1, 0, 1, "bffff", "fffff", "fffff", "fffff", "fffff"), 'f');
		assertEquals(4, levelsInfo.getInt("levelss", 0));
	}

	/** The button of a bird that a no one's cell beside the player's zone has, else of any but the zone's own. */
	int birdThatGrows(MainActivity game, int player)
	{
		// Checks every side of every cell in the zone for an unowned neighbour. After a grow no
		// unowned neighbour has the zone's bird, so pressing that neighbour's bird is always a
		// counted move that makes the zone grow.
		int[][] sides = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
		for (int i = 0; i < game.width; i++)
			for (int j = 0; j < game.height; j++)
				for (int[] side : sides)
				{
					int x = i + side[0], y = j + side[1];
					if (game.tablero[i][j].jugada == player && x >= 0 && y >= 0 && x < game.width && y < game.height
							&& game.tablero[x][y].jugada == 0)
						for (int k = 0; k < 6; k++)
							if (game.birds[k] == game.tablero[x][y].color)
								return k;
				}
		// With no unowned neighbour it picks a bird other than the corner's, 1 if the corner is
		// birds[0] and 0 otherwise, so play still counts the press and passes the turn as the loop
		// expects.
		return game.tablero[(player - 1) * (game.width - 1)][(player - 1) * (game.height - 1)].color == game.birds[0] ? 1 : 0;
	}

	@Test
	public void twoPlayerGamePlayedToItsEnd()
	{
		MainActivity game = smallFromHome(true);
		// turn flips with every press, which matches play because birdThatGrows never picks the
		// corner's bird.
		for (int turn = 1, moves = 0; dialog() == null; turn = 3 - turn, moves++)
		{
			assertTrue("no end after " + moves + " moves", moves < 400);
			assertEquals("Player " + turn + "'s turn", game.info.getText().toString());
			game.birdButtons[birdThatGrows(game, turn)].performClick();
		}
		int cells1 = game.count(1);
		// The game ends only when no cell is unowned, so the 64 cells of the small 8x8 board are
		// split between the two players.
		assertEquals(64, cells1 + game.count(2));
		// Example: 40 cells for player 1 give "Player 1 wins! 40 to 24 cells".
		String end = cells1 == 32 ? "Draw! 32 cells each"
				: "Player " + (cells1 > 32 ? 1 : 2) + " wins! " + cells1 + " to " + (64 - cells1) + " cells";
		assertEquals(end, dialog());
		// A two-player win stores no record.
		assertEquals(0, levelsInfo.getInt("small", 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pressTakesOnlyNoOnesCellsAndOwnBirdKeepsTheTurn()
	{
		MainActivity game = game(2, 1, 0,
				"bkkss",
				"kskkk");
		// Player 1 holds the b corner alone, while player 2's k corner reaches (3,1), (2,1), (2,0)
		// and (1,0).
		assertEquals("12200" + "00222", zone(game));
		// Player 1's k takes (0,1) but not (1,0), which already belongs to player 2.
		press(game, 'k');
		assertEquals("12200" + "10222", zone(game));
		assertEquals("Player 2's turn", game.info.getText().toString());
		// Player 2's corner is already k, so the press is ignored and player 2 keeps the turn.
		press(game, 'k');
		assertEquals("Player 2's turn", game.info.getText().toString());
		assertEquals("12200" + "10222", zone(game));
		assertNull(dialog());
		// Player 2's s takes (3,0), (4,0) and (1,1), leaving no unowned cell: 2 to 8.
		press(game, 's');
		assertEquals("Player 2 wins! 2 to 8 cells", dialog());
		assertEquals(0, levelsInfo.getInt("small", 0));
	}

	@Test
	public void endDialogNamesADraw()
	{
		// Each player starts with a column of two cells. f and s each take the next column, giving
		// 4 each, then t and v each take one middle cell, giving 5 each.
		MainActivity game = game(2, 0, 0,
				"bftsk",
				"bfvsk");
		for (char bird : "fstv".toCharArray())
			press(game, bird);
		assertEquals("Draw! 5 cells each", dialog());
	}
}
