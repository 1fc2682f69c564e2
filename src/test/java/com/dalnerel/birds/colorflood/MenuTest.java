/*
 * Checks Home's menus, its custom-board dialog, Help, the store link and the level list under
 * Robolectric, by clicking Home's fields and reading the intents it starts. next() takes the
 * latest intent started, and assertGame holds the extras a preset board must carry for
 * MainActivity. Records and the reached level are written to the "levels" preferences beforehand
 * to see how the menus show them.
 */
package com.dalnerel.birds.colorflood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The menus of Home, the Help screen and the level list. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	/**
	 * The same store that MainActivity writes records and the reached level to.
	 */
	SharedPreferences levelsInfo = RuntimeEnvironment.getApplication().getSharedPreferences("levels", 0);

	Home home()
	{
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	Intent next(Home home)
	{
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Using -1 as the default makes a missing extra fail instead of matching MainActivity's own
	 * defaults. Preset boards are square and are never a level, so height equals width and level
	 * is 0.
	 */
	void assertGame(Intent game, int players, int width, int difficulty)
	{
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(players, game.getIntExtra("players", -1));
		assertEquals(width, game.getIntExtra("width", -1));
		assertEquals(width, game.getIntExtra("height", -1));
		assertEquals(difficulty, game.getIntExtra("difficulty", -1));
		assertEquals(0, game.getIntExtra("level", -1));
	}

	@Test
	public void startShowsMainMenuAndRecords()
	{
		// Written before Home is built, so Home reads them when it is created.
		levelsInfo.edit().putInt("small", 14).putInt("medium", 22).putInt("large", 31).commit();
		Home home = home();
		for (View button : new View[] {home.singlePlayer, home.multiPlayer, home.help, home.rateApp})
			assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.INVISIBLE, home.small.getVisibility());
		// A first start is expected to leave levelss at 1, so level 1 is open.
		assertEquals(1, levelsInfo.getInt("levelss", 0));
		assertEquals("14", home.small_record.getText().toString());
		assertEquals("22", home.medium_record.getText().toString());
		assertEquals("31", home.large_record.getText().toString());
	}

	@Test
	public void singlePlayerMenuAndBack()
	{
		Home home = home();
		home.singlePlayer.performClick();
		for (View view : new View[] {home.levels, home.small, home.small_record, home.medium, home.large, home.custo})
			assertEquals(View.VISIBLE, view.getVisibility());
		// The single-player menu replaces the main one; the first back returns to the main menu,
		// and only a second back finishes Home.
		assertEquals(View.INVISIBLE, home.singlePlayer.getVisibility());
		home.onBackPressed();
		assertEquals(View.VISIBLE, home.singlePlayer.getVisibility());
		assertEquals(View.INVISIBLE, home.small.getVisibility());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void presetBoardsStartTheGame()
	{
		Home home = home();
		home.singlePlayer.performClick();
		home.small.performClick();
		// Small, medium and large boards are 8, 12 and 16 cells wide with difficulty 1 to 3, the
		// indexes MainActivity's end uses for the small, medium and large records.
		assertGame(next(home), 1, 8, 1);
		home.medium.performClick();
		assertGame(next(home), 1, 12, 2);
		home.large.performClick();
		assertGame(next(home), 1, 16, 3);
		home.onBackPressed();
		// Two-player boards carry the same sizes and difficulties, which MainActivity does not use
		// for records in two-player games; this menu hides the level list.
		home.multiPlayer.performClick();
		assertEquals(View.VISIBLE, home.small2.getVisibility());
		assertEquals(View.INVISIBLE, home.levels.getVisibility());
		home.small2.performClick();
		assertGame(next(home), 2, 8, 1);
		home.medium2.performClick();
		assertGame(next(home), 2, 12, 2);
		home.large2.performClick();
		assertGame(next(home), 2, 16, 3);
	}

	Home customize()
	{
		Home home = home();
		home.singlePlayer.performClick();
		home.custo.performClick();
		// Lets delayed main-thread work run for a simulated second, after which the play button is
		// expected to be shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, home.play.getVisibility());
		return home;
	}

	@Test
	public void customizeStartsBoardOfChosenSize()
	{
		Home home = customize();
		home.input.setText("6");
		home.input2.setText("9");
		home.play.performClick();
		Intent game = next(home);
		assertEquals(6, game.getIntExtra("width", -1));
		assertEquals(9, game.getIntExtra("height", -1));
		// Custom boards have difficulty 0, so winning them stores no record.
		assertEquals(0, game.getIntExtra("difficulty", -1));
	}

	@Test
	public void customizeRefusesEmptyOrOutOfRangeValues()
	{
		Home home = customize();
		home.input.setText("6");
		home.play.performClick();
		// An empty height is refused with this message.
		assertEquals("Incorrect values! [5-20]", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		home.input2.setText("21");
		// Clearing the last dialog makes the next check see only the one that the 21 causes.
		ShadowAlertDialog.reset();
		home.play.performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Neither refused input starts a game.
		assertEquals(null, next(home));
	}

	@Test
	public void helpShowsItsTextsAndPictures()
	{
		Home home = home();
		home.help.performClick();
		Intent intent = next(home);
		assertEquals(Help.class.getName(), intent.getComponent().getClassName());
		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
		RelativeLayout page = help.findViewById(R.id.Relative3);
		int texts = 0, pictures = 0;
		// Counts only the direct children of the page, by type.
		for (int i = 0; i < page.getChildCount(); i++)
		{
			if (page.getChildAt(i) instanceof TextView)
				texts++;
			if (page.getChildAt(i) instanceof ImageView)
				pictures++;
		}
		assertEquals(4, texts);
		assertEquals(3, pictures);
	}

	@Test
	public void rateAppOpensStoreOrSaysItCannot()
	{
		Home home = home();
		home.rateApp.performClick();
		Intent store = next(home);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dalnerel.birds.colorflood", store.getDataString());
		// From here on, Robolectric's startActivity fails when no activity resolves the intent, as
		// on a device without the store, and Home must then show the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.rateApp.performClick();
		assertEquals("Unable to find Google Play app.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void levelsUnlockedUpToReachedLevel()
	{
		Home home = home();
		// Stored after Home is built but before the level list is created, which reads it then.
		levelsInfo.edit().putInt("levelss", 3).commit();
		home.singlePlayer.performClick();
		home.levels.performClick();
		Levels levels = Robolectric.buildActivity(Levels.class, next(home)).setup().get();
		RelativeLayout list = levels.findViewById(R.id.Relative2);
		// Each button uses its level number as its view id, and only levels up to the stored 3
		// respond to clicks.
		for (int n = 1; n <= 20; n++)
		{
			Button button = list.findViewById(n);
			assertEquals("Level " + n, button.getText().toString());
			assertEquals(n <= 3, button.isClickable());
		}
		((Button) list.findViewById(3)).performClick();
		Intent game = shadowOf(levels).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(3, game.getIntExtra("level", -1));
		assertEquals(5, game.getIntExtra("width", -1));
		assertEquals(5, game.getIntExtra("height", -1));
		assertEquals(1, game.getIntExtra("players", -1));
		assertEquals(0, game.getIntExtra("difficulty", -1));
	}
}
