/*
 * Plays the game through its own fields and touch listener, advancing the main looper's clock to
 * run frames. drop takes over the falling tile with a chosen value and runs frames until it lands.
 * With it, each test builds exact stacks and then checks landing heights, refused moves, merge
 * sums and crowns, the end of the game with its best score, and pausing.
 */
package com.obrevia.sumzplus.activity;

import static com.obrevia.sumzplus.Device.app;
import static com.obrevia.sumzplus.Device.nextStarted;
import static com.obrevia.sumzplus.Device.start;
import static com.obrevia.sumzplus.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.model.GameObject;
import com.obrevia.sumzplus.util.AudioPlayer;
import com.obrevia.sumzplus.util.Shprefrences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

    private static void frames(int count) {
        // Moves the looper's clock count frames ahead, running every frame posted in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(count * GamePlayActivity.FRAME_MS));
    }

    private static String text(GamePlayActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static void touchColumn(GamePlayActivity game, int column) {
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, the one action the board reacts to; x is 5 pixels inside the
        // column's left edge and y is any point on the board.
        game.boardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                GamePlayActivity.columnLeft(column) + 5, 300, 0));
    }

    /** Gives the falling tile this value and lets it fall until it has landed. */
    private static GameObject drop(GamePlayActivity game, int value, boolean crown) {
        // Built where spawn places a tile but over the current column, with baseX set as moveTo
        // would set it.
        GameObject tile = new GameObject(GamePlayActivity.columnPercent(game.fallingColumn),
                GamePlayActivity.BOARD_TOP, game, value);
        tile.baseX = GamePlayActivity.columnLeft(game.fallingColumn);
        tile.isCrown = crown;
        game.falling = tile;
        // land swaps in a new tile through spawn, so the loop stops once falling is no longer this
        // tile; when the game ends nothing spawns, so over stops it instead.
        while (game.falling == tile && !game.over) {
            frames(1);
        }
        // Returns the landed tile, which a merge may already have replaced in its stack.
        return tile;
    }

    private static int pitch(GameObject tile) {
        // The vertical step from one stacked tile to the next, as the landing checks measure it.
        return tile.mWidth + GameObject.gap;
    }

    @Test
    public void playOpensTheGameWithScoresAndATileFallingInTheMiddle() {
        // Saved beforehand, so the game has to read them when it starts.
        new Shprefrences(app()).setInt("TOPSCORE", 40);
        new Shprefrences(app()).setInt("CROWN", 3);
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        tap(menu.findViewById(R.id.btnPlay));
        // Lets 350 ms of posted menu work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(GamePlayActivity.class.getName(), nextStarted(menu).getComponent().getClassName());

        GamePlayActivity game = start(GamePlayActivity.class).get();
        assertEquals("Score: 0", text(game, R.id.txtScore));
        assertEquals("Best: 40", text(game, R.id.txtBest));
        assertEquals("3", text(game, R.id.txtCrown));
        assertEquals(GamePlayActivity.MIDDLE, game.fallingColumn);
        assertEquals(GamePlayActivity.columnLeft(GamePlayActivity.MIDDLE), game.falling.baseX);
        // Spawned values lie from 1 to 5.
        assertTrue(game.falling.mId >= 1 && game.falling.mId <= 5);
        int y = game.falling.baseY;
        frames(3);
        assertTrue(game.falling.baseY > y);
    }

    @Test
    public void aTouchMovesTheTileToItsColumnWhereItLandsOnTheFloorOrTheStack() {
        // Sound is turned on so the swap sound is played and recorded.
        AudioPlayer.isSoundEnabled = true;
        GamePlayActivity game = start(GamePlayActivity.class).get();
        touchColumn(game, 0);
        assertEquals(0, game.fallingColumn);
        assertEquals(GamePlayActivity.columnLeft(0), game.falling.baseX);
        assertTrue(shadowOf(AudioPlayer.sp).wasResourcePlayed(R.raw.swapsound));

        GameObject first = drop(game, 1, false);
        assertTrue(first.isIntersected);
        // The first tile sits one pitch above the floor, which is the bottom of the bitmap.
        assertEquals(game.board.getHeight() - pitch(first), first.baseY);
        // spawn put the new tile back over the middle column, so it is moved again.
        touchColumn(game, 0);
        // A 2 on a 1 does not merge, so it stacks one pitch higher.
        GameObject second = drop(game, 2, false);
        assertEquals(first.baseY - pitch(first), second.baseY);
        assertEquals(2, game.columns.get(0).size());
    }

    @Test
    public void aTouchDoesNotMoveTheTileIntoAColumnThatReachesIt() {
        GamePlayActivity game = start(GamePlayActivity.class).get();
        touchColumn(game, 1);
        // Six alternating 1s and 2s never merge, so column 1 grows six tiles high.
        for (int i = 0; i < 6; i++) {
            touchColumn(game, 1);
            drop(game, 1 + i % 2, false);
        }
        touchColumn(game, 3);
        frames(4);
        int y = game.falling.baseY;
        // The tile at height y in column 3 would overlap column 1's stack, so this touch is
        // refused.
        touchColumn(game, 1);
        assertTrue(y + pitch(game.falling) > game.stackTop(1));
        assertEquals(3, game.fallingColumn);
    }

    @Test
    public void equalTilesMergeDownwardAndACrownedMergeAddsACrown() {
        GamePlayActivity game = start(GamePlayActivity.class).get();
        // A 4, a 2 and a crowned 2 in the middle column: the 2s make 4 for 4 points, then that 4
        // and the first make 8 for 8 more, 12 in all.
        GameObject four = drop(game, 4, false);
        GameObject two = drop(game, 2, false);
        GameObject crowned = drop(game, 2, true);

        List<GameObject> stack = game.columns.get(GamePlayActivity.MIDDLE);
        assertEquals(1, stack.size());
        GameObject eight = stack.get(0);
        assertEquals(8, eight.mId);
        assertNotSame(four, eight);
        // The 8 is a new tile standing where the first 4 stood.
        assertEquals(four.baseY, eight.baseY);
        assertEquals("Score: 12", text(game, R.id.txtScore));
        // Only one crowned tile took part in the two merges, so one crown is added.
        assertEquals(1, new Shprefrences(app()).getInt("CROWN", 0));
        assertEquals("1", text(game, R.id.txtCrown));
        assertFalse(two.isCrown || !crowned.isCrown);
    }

    @Test
    public void aFullColumnEndsTheGameAndKeepsTheBestScore() {
        GamePlayActivity game = start(GamePlayActivity.class).get();
        // The two 3s merge into 6, the only points of this game; the alternating 1s and 2s after
        // them never merge.
        drop(game, 3, false);
        drop(game, 3, false);
        for (int i = 0; !game.over; i++) {
            drop(game, 1 + i % 2, false);
        }
        assertEquals(View.VISIBLE, game.gameOverPanel.getVisibility());
        assertEquals("Score: 6", text(game, R.id.txtFinalScore));
        assertEquals(6, new Shprefrences(app()).getInt("TOPSCORE", 0));
        int y = game.falling.baseY;
        // After the end no frame runs, so the tile stays where it is.
        frames(5);
        assertEquals(y, game.falling.baseY);

        game.findViewById(R.id.btnOverRestart).performClick();
        // The second game scores 0, which must not lower the saved best of 6.
        for (int i = 0; !game.over; i++) {
            drop(game, 1 + i % 2, false);
        }
        assertEquals(6, new Shprefrences(app()).getInt("TOPSCORE", 0));
        GameMenuActivity menu = start(GameMenuActivity.class).get();
        assertEquals("Best: 6", ((TextView) menu.findViewById(R.id.txtTopScore)).getText().toString());
    }

    @Test
    public void pauseStopsTheTileAndOffersResumeRestartAndHome() {
        ActivityController<GamePlayActivity> controller = start(GamePlayActivity.class);
        GamePlayActivity game = controller.get();
        game.findViewById(R.id.btnPause).performClick();
        assertEquals(View.VISIBLE, game.pausePanel.getVisibility());
        int y = game.falling.baseY;
        // While paused, ten frames of time pass without the tile falling.
        frames(10);
        assertEquals(y, game.falling.baseY);

        game.findViewById(R.id.btnResume).performClick();
        assertEquals(View.GONE, game.pausePanel.getVisibility());
        frames(2);
        assertTrue(game.falling.baseY > y);

        // The two 5s merge, so the restart must clear a score of 10 and an occupied column.
        drop(game, 5, false);
        drop(game, 5, false);
        game.findViewById(R.id.btnPause).performClick();
        game.findViewById(R.id.btnRestart).performClick();
        assertTrue(game.columns.get(GamePlayActivity.MIDDLE).isEmpty());
        assertEquals("Score: 0", text(game, R.id.txtScore));
        assertEquals(View.GONE, game.pausePanel.getVisibility());

        // The lifecycle pause alone shows the pause panel.
        controller.pause();
        assertEquals(View.VISIBLE, game.pausePanel.getVisibility());
        game.findViewById(R.id.btnHome).performClick();
        // Home finishes the game screen.
        assertTrue(game.isFinishing());
    }
}
