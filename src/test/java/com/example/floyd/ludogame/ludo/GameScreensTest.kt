/*
 * Drives the Ludo screens under Robolectric and checks the flow between them: the splash screen
 * leads to player select, player select opens the game, and the game-over screen shows the winner
 * and returns to player select. Game tests set Game's public counters, dice value and progress
 * fields directly, and use placeOnTrack to position pieces. They then click pieces or the roll
 * button and compare piece margins with board squares. Rolls are random, so rollUntilRed keeps
 * clicking, at most 1000 times, until red gets the face a test needs.
 */
package com.example.floyd.ludogame.ludo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.draberex.ellows.R
import com.draberex.ellows.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameScreensTest {
    private fun game() = Robolectric.buildActivity(Game::class.java).setup().get()

    /**
     * The cast assumes every piece's parent is a RelativeLayout; any other parent makes it throw
     * ClassCastException.
     */
    private fun margins(view: View) = (view.layoutParams as RelativeLayout.LayoutParams).let { it.leftMargin to it.topMargin }

    /**
     * Pixel position of grid square (column, row): with cellSize 40 and boardOffsetY 100, square
     * (5, 6) is (200, 340).
     */
    private fun square(game: Game, column: Int, row: Int) = game.cellSize * column to game.boardOffsetY + game.cellSize * row

    /** Rolls, whoever is on turn, until red rolls [face]. */
    private fun rollUntilRed(game: Game, face: Int, before: () -> Unit = {}) {
        for (i in 0 until 1000) {
            // before runs ahead of every roll, so a test can restore state that a roll of the
            // wrong face may have changed.
            before()
            // The turn is read before the click because the roll may pass it on; turn % 4 == 1 is
            // red's turn in the 1, 2, 3, 0 order checked below.
            val turn = game.turnCounter
            game.rollButton.performClick()
            if (turn % 4 == 1 && game.diceValue == face) return
        }
        throw AssertionError("red never rolled $face")
    }

    private fun startedClass(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun splashOpensPlayerSelect() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        var started: Intent? = null
        // nextStartedActivity is used up when read, so the first non-null intent is kept with ?:.
        // waitUntil idles the main looper for up to 4 s until the splash starts the next screen.
        waitUntil(4000) { started = started ?: shadowOf(splash).nextStartedActivity; started != null }
        assertEquals(PlayerSelect::class.java.name, started!!.component!!.className)
    }

    @Test
    fun gotoGameOpensGame() {
        val select = Robolectric.buildActivity(PlayerSelect::class.java).setup().get()
        // The first child of the content frame is the layout root, and its first child is taken as
        // the button that opens the game.
        val content = select.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (content.getChildAt(0) as Button).performClick()
        assertEquals(Game::class.java.name, startedClass(select))
    }

    @Test
    fun aOneFreesRedOntoItsStartSquareAndARollMovesItAlongTheTrack() {
        val game = game()
        rollUntilRed(game, 1)
        assertTrue(game.redPiece1.isClickable)
        game.redPiece1.performClick()
        assertEquals(1, game.redOnBoard1)
        assertEquals(square(game, 1, 6), margins(game.redPiece1))

        // Setting diceValue and calling onClick skips the random roll: progress 1 plus 4 is 5, at
        // column 5 of row 6.
        game.diceValue = 4
        game.onClick(game.redPiece1)
        assertEquals(5, game.redProgress1)
        assertEquals(square(game, 5, 6), margins(game.redPiece1))
    }

    @Test
    fun landingOnAnOpponentSendsItBackToItsYard() {
        val game = game()
        val yard = margins(game.greenPiece1)
        game.greenOnBoard1 = 1
        game.greenProgress1 = 5
        game.placeOnTrack(5, game.greenPiece1)
        // The capture check reads laid-out positions, so let a layout pass run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        game.redOnBoard1 = 1
        game.diceValue = 4
        game.onClick(game.redPiece1)
        assertEquals(yard, margins(game.greenPiece1))
        assertEquals(0, game.greenOnBoard1)
        // The captured green piece is back at its yard margins, is off the board, and its progress
        // reads 14.
        assertEquals(14, game.greenProgress1)
    }

    @Test
    fun anExactFinishHidesRedAndFourFinishedPiecesWin() {
        val game = game()
        listOf(game.redPiece2, game.redPiece3, game.redPiece4).forEach { it.visibility = View.INVISIBLE }
        game.redOnBoard1 = 1
        // Progress 55 is the fourth cell of red's home column: only a 2 finishes it.
        rollUntilRed(game, 2) { game.redProgress1 = 55 }
        assertEquals(View.INVISIBLE, game.redPiece1.visibility)
        // The three other red pieces are already invisible, so this finish completes red's set and
        // Game starts GameOver with "Red win" as the winner extra.
        assertEquals(0, game.redProgress1)
        val over = shadowOf(game).nextStartedActivity
        assertEquals(GameOver::class.java.name, over.component!!.className)
        assertEquals("Red win", over.getStringExtra("winner"))
    }

    @Test
    fun blueOnFiftyOneStaysOnTheTrackWhileALappedBlueEntersItsHomeColumn() {
        val game = game()
        game.blueOnBoard1 = 1
        game.blueProgress1 = 51
        game.placeOnTrack(51, game.bluePiece1)
        game.diceValue = 1
        game.onClick(game.bluePiece1)
        // From 51, a 1 gives 52 at column 0, row 6; later, from 25, a 2 gives 27 at column 12, row
        // 7.
        assertEquals(52, game.blueProgress1)
        assertEquals(square(game, 0, 6), margins(game.bluePiece1))

        game.blueProgress1 = 25
        game.placeOnTrack(25, game.bluePiece1)
        game.diceValue = 2
        game.onClick(game.bluePiece1)
        assertEquals(27, game.blueProgress1)
        assertEquals(square(game, 12, 7), margins(game.bluePiece1))
    }

    @Test
    fun rollsOfTwoToFivePassTheTurnRedGreenBlueYellow() {
        val game = game()
        val order = mutableListOf(game.turnCounter % 4)
        for (i in 0 until 1000) {
            // The starting turn plus four turn changes are enough to see the turn come back round
            // to red.
            if (order.size == 5) break
            val turn = game.turnCounter
            game.rollButton.performClick()
            // Only faces 2 to 5 must advance turnCounter by exactly one; a click that leaves the
            // turn unchanged adds nothing to order.
            if (game.diceValue in 2..5) assertEquals(turn + 1, game.turnCounter)
            if (game.turnCounter != turn) order += game.turnCounter % 4
        }
        assertEquals(listOf(1, 2, 3, 0, 1), order)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBoardHasARedHomeBox() {
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        CanvasBoardDraw(RuntimeEnvironment.getApplication(), null).draw(Canvas(bitmap))
        // Pixel (12, 12) lies in the top-left corner of the 300×300 canvas, where the red home box
        // is expected in opaque red.
        assertEquals(0xffff0000.toInt(), bitmap.getPixel(12, 12))
    }

    @Test
    fun gameOverShowsTheWinnerAndOverOpensPlayerSelect() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameOver::class.java).putExtra("winner", "Blue win")
        val over = Robolectric.buildActivity(GameOver::class.java, intent).setup().get()
        assertEquals("Blue win", over.findViewById<TextView>(R.id.winner).text.toString())
        val content = over.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (content.getChildAt(1) as Button).performClick()
        assertEquals(PlayerSelect::class.java.name, startedClass(over))
    }
}
