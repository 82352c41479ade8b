/*
 * Runs the game on the main thread: a Handler loop calls step every FRAME_MS to repaint the board
 * bitmap and land the falling tile, while touches call moveTo to shift that tile between columns.
 * Each column is a list of tiles from bottom to top. land pushes the tile, merge folds equal top
 * pairs into their sum and adds to the score, and a stack that reaches above the board's top ends
 * the game. Scores and crowns are kept in Shprefrences. newGame and OnGameResume remove any
 * pending frame before posting one, so at most one loop runs; gameOver, pause, home and destroy
 * only remove it.
 */
package com.obrevia.sumzplus.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.listener.GameListener;
import com.obrevia.sumzplus.model.GameObject;
import com.obrevia.sumzplus.util.AudioPlayer;
import com.obrevia.sumzplus.util.Shprefrences;
import com.obrevia.sumzplus.util.VsoftApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The game: tiles fall into five columns; a touch moves the falling tile to another column, and a
 * tile that lands on its equal merges with it into their sum. Positions are percents of the
 * screen, as GameObject takes them, and the board is painted into a bitmap of the screen's size.
 */
public class GamePlayActivity extends Activity implements GameListener {

    static final int COLUMNS = 5;
    /**
     * Column 2 of 0 to 4, the column where every tile spawns.
     */
    static final int MIDDLE = COLUMNS / 2;
    /** Top of the board, in percent of the screen's height, below the score bar. */
    static final int BOARD_TOP = 12;
    /**
     * Delay between frames, about 33 frames a second; tests advance the clock in multiples of it.
     */
    static final int FRAME_MS = 30;
    /**
     * A spawned tile is crowned when GetRandom(10) returns 0, one chance in ten.
     */
    static final int CROWN_ONE_IN = 10;
    static final int BOARD_COLOR = Color.rgb(0x17, 0x20, 0x2A);

    Shprefrences sh;
    TextView txtScore, txtBest, txtCrown, txtFinalScore;
    View pausePanel, gameOverPanel;
    ImageView boardView;
    Bitmap board;
    Canvas canvas;
    final Paint lanePaint = new Paint();

    /**
     * One stack per column, with index 0 at the bottom and the last tile on top; stackTop, land
     * and merge all rely on that order.
     */
    final List<List<GameObject>> columns = new ArrayList<>();
    /**
     * The tile in the air; it belongs to no stack until land adds it.
     */
    GameObject falling;
    /**
     * Column of falling, kept in step with falling.baseX by moveTo and reset to MIDDLE by spawn.
     */
    int fallingColumn;
    int score;
    /**
     * over holds until newGame; paused holds until OnGameResume or newGame.
     */
    boolean paused, over;

    /**
     * Bound to the main looper, so frames run on the same thread as touches and clicks and share
     * these fields without locking.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VsoftApp.Context().SetFullScreen(this);
        setContentView(R.layout.activity_game_play);
        sh = new Shprefrences(this);
        txtScore = (TextView) findViewById(R.id.txtScore);
        txtBest = (TextView) findViewById(R.id.txtBest);
        txtCrown = (TextView) findViewById(R.id.txtCrown);
        txtFinalScore = (TextView) findViewById(R.id.txtFinalScore);
        pausePanel = findViewById(R.id.pausePanel);
        gameOverPanel = findViewById(R.id.gameOverPanel);
        boardView = (ImageView) findViewById(R.id.board);

        // The bitmap has the display's pixel size, so a percent of its width is the same percent
        // of the screen that columnLeft converts, and columnAt can map touches back with
        // board.getWidth().
        board = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(board);
        boardView.setImageBitmap(board);
        lanePaint.setColor(Color.rgb(0x21, 0x2F, 0x3D));
        // The stacks must exist before newGame clears them and before any touch reads stackTop.
        for (int i = 0; i < COLUMNS; i++) {
            columns.add(new ArrayList<GameObject>());
        }
        boardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger going down moves the tile; moves and lifts are consumed and
                // ignored.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    moveTo(columnAt(event.getX()));
                }
                return true;
            }
        });
        newGame();
    }

    /** Left edge of a column, in percent of the screen's width: the five columns are centred. */
    static int columnPercent(int column) {
        // With a tile width of 16 and a gap of 2 percent, pitch is 18 and span is 88, so column 0
        // starts at 6 and column 2 at 42; integer division drops half a percent when 100 - span is
        // odd.
        int pitch = GameObject.widthInPix + GameObject.gapInPix;
        int span = COLUMNS * pitch - GameObject.gapInPix;
        return (100 - span) / 2 + column * pitch;
    }

    /** Left edge of a column, in pixels. */
    static int columnLeft(int column) {
        return (int) VsoftApp.Context().GetWidthFromPixelPercentageIntoDP(columnPercent(column));
    }

    int columnAt(float x) {
        // The touch's x as a percent of the board's width, the same unit columnPercent uses.
        float percent = x * 100f / board.getWidth();
        float pitch = GameObject.widthInPix + GameObject.gapInPix;
        // Adding half a gap puts each boundary in the middle of the gap between two columns; with
        // the numbers above, a touch at 50 percent gives (50 - 6 + 1) / 18 = 2.5, so column 2.
        int column = (int) Math.floor((percent - columnPercent(0) + GameObject.gapInPix / 2f) / pitch);
        // Touches in the side margins clamp to the outer columns.
        return Math.max(0, Math.min(COLUMNS - 1, column));
    }

    int boardTop() {
        return (int) VsoftApp.Context().GetHeightFromPixelPercentageIntoDP(BOARD_TOP);
    }

    /** Where a tile falling in this column lands: the floor, or the top of the column's stack. */
    int stackTop(int column) {
        List<GameObject> stack = columns.get(column);
        // An empty column lands tiles on the floor, the bitmap's bottom edge.
        return stack.isEmpty() ? board.getHeight() : stack.get(stack.size() - 1).baseY;
    }

    void newGame() {
        for (List<GameObject> stack : columns) {
            for (GameObject tile : stack) {
                tile.destroy();
            }
            stack.clear();
        }
        score = 0;
        over = false;
        paused = false;
        pausePanel.setVisibility(View.GONE);
        gameOverPanel.setVisibility(View.GONE);
        showScores();
        spawn();
        // Removing first keeps a restart during play from starting a second loop beside the
        // running one.
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MS);
    }

    void spawn() {
        fallingColumn = MIDDLE;
        // The value is GameObject.start plus a random int from 0 to GameObject.last - 1.
        int value = GameObject.start + VsoftApp.Context().GetRandom(GameObject.last);
        // Every tile starts over the middle column at the board's top, and fallingColumn was reset
        // to match.
        falling = new GameObject(columnPercent(MIDDLE), BOARD_TOP, this, value);
        falling.isCrown = VsoftApp.Context().GetRandom(CROWN_ONE_IN) == 0;
    }

    void moveTo(int column) {
        // The move is ignored while paused or over, to the current column, or when the target's
        // stackTop is less than baseY + mWidth + gap: with baseY 300, mWidth 100 and gap 10, the
        // target's top must be at least 410.
        if (paused || over || column == fallingColumn
                || stackTop(column) < falling.baseY + falling.mWidth + GameObject.gap) {
            return;
        }
        fallingColumn = column;
        // Only the horizontal position changes; the tile keeps its height.
        falling.baseX = columnLeft(column);
        AudioPlayer.playSwap();
    }

    /** One frame: paints the board, lets the falling tile fall, and lands it when it arrives. */
    void step() {
        // Repainting the whole board each frame wipes out where tiles were drawn in the last
        // frame.
        canvas.drawColor(BOARD_COLOR);
        for (int i = 0; i < COLUMNS; i++) {
            int left = columnLeft(i);
            // Each lane is as wide as a tile and runs from the board's top to the bottom of the
            // bitmap.
            canvas.drawRect(left, boardTop(), left + falling.mWidth, board.getHeight(), lanePaint);
            for (GameObject tile : columns.get(i)) {
                tile.draw(canvas, 0);
            }
        }
        falling.draw(canvas, 0);
        int top = stackTop(fallingColumn);
        // The tile lands once the bottom of its mRectCol reaches the top of its column's stack, or
        // reaches the floor if the column is empty.
        if (falling.mRectCol.bottom >= top) {
            land(top);
        }
        boardView.invalidate();
        // land may have ended the game through gameOver, and this check is what stops the loop
        // then; on a pause the frame is removed, so no repost is needed.
        if (!paused && !over) {
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    void land(int top) {
        falling.isIntersected = true;
        // setRePosition gets the landing height computed by stackTop.
        falling.setRePosition(top);
        List<GameObject> stack = columns.get(fallingColumn);
        stack.add(falling);
        // Merging runs before the height check, so a pair that folds away can keep an almost full
        // column in play.
        merge(stack);
        // The game ends when the top tile, measured after merges, has its baseY above the board's
        // top; otherwise a new tile spawns in the middle.
        if (stack.get(stack.size() - 1).baseY < boardTop()) {
            gameOver();
        } else {
            spawn();
        }
    }

    /** Merges the top tile with the one below while both hold the same value. */
    void merge(List<GameObject> stack) {
        // Folds repeatedly: with 4, 2, 2 stacked, the two 2s become 4, then the two 4s become 8,
        // adding 4 and 8 for a score of 12.
        while (stack.size() >= 2) {
            GameObject upper = stack.get(stack.size() - 1);
            GameObject lower = stack.get(stack.size() - 2);
            if (upper.mId != lower.mId) {
                return;
            }
            int sum = upper.mId + lower.mId;
            // A new tile of the sum takes the lower tile's position, so a merge never changes the
            // stack's height below the top.
            GameObject merged = new GameObject(lower.mX, lower.mY, this, sum);
            merged.baseX = lower.baseX;
            merged.baseY = lower.baseY;
            merged.isIntersected = true;
            // The top tile is removed and the one below is overwritten, leaving the stack one
            // shorter with the sum on top, ready for the next comparison.
            stack.remove(stack.size() - 1);
            stack.set(stack.size() - 1, merged);
            score += sum;
            AudioPlayer.playBoop();
            // A crown on either tile adds one to the saved CROWN count, once per merge.
            if (upper.isCrown || lower.isCrown) {
                sh.setInt("CROWN", sh.getInt("CROWN", 0) + 1);
                AudioPlayer.playCoin();
            }
            upper.destroy();
            lower.destroy();
            showScores();
        }
    }

    void saveBestScore() {
        // The saved best only rises; a lower score leaves it as it was.
        if (score > sh.getInt("TOPSCORE", 0)) {
            sh.setInt("TOPSCORE", score);
        }
    }

    void gameOver() {
        over = true;
        // Stops any pending frame; step also checks over, so it does not post another.
        handler.removeCallbacks(frame);
        saveBestScore();
        showScores();
        txtFinalScore.setText("Score: " + score);
        pausePanel.setVisibility(View.GONE);
        gameOverPanel.setVisibility(View.VISIBLE);
    }

    void showScores() {
        txtScore.setText("Score: " + score);
        txtBest.setText("Best: " + sh.getInt("TOPSCORE", 0));
        txtCrown.setText("" + sh.getInt("CROWN", 0));
    }

    @Override
    public void OnGamePause(View view) {
        // A finished game keeps its game-over panel alone, without the pause panel on top of it.
        if (over) {
            return;
        }
        paused = true;
        handler.removeCallbacks(frame);
        pausePanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnGameResume(View view) {
        paused = false;
        pausePanel.setVisibility(View.GONE);
        // Removing before posting keeps a single loop even if resume arrives while frames are
        // running.
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    public void OnGameRestart(View view) {
        newGame();
    }

    @Override
    public void OnGameHome(View view) {
        // Leaving in the middle of a game still saves its score if it beats the best.
        saveBestScore();
        handler.removeCallbacks(frame);
        finish();
    }

    @Override
    protected void onPause() {
        // When the system pauses the activity, the pause panel is shown, so the game waits for
        // Resume when the user returns; the view argument goes unused.
        OnGamePause(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The handler's looper outlives this activity, so the pending frame has to go, or step
        // would run on a destroyed screen.
        handler.removeCallbacks(frame);
        super.onDestroy();
    }
}
