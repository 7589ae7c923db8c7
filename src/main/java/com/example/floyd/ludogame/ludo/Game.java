/*
 * Runs a four-player Ludo game inside one activity. It lays a 15-by-15 grid of square cells across
 * the screen width, then places sixteen piece images and a dice button by setting RelativeLayout
 * margins. Pieces move along a 52-square shared track and into five-cell home columns. All clicks
 * go through onClick: a roll click draws a value, shows its face, decides whether the turn passes
 * and makes only the current colour's movable pieces tappable; a piece click either enters the
 * piece onto its start square or hands it to movePiece, which calls placeOnTrack or sets a
 * home-column cell. After every piece move, nudgeOverlappingPieces sends pieces of other colours
 * on the new cell back to their bases, and refreshTurnIndicator is the only method that makes the
 * roll button tappable again.
 */
package com.example.floyd.ludogame.ludo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draberex.ellows.R;

import java.util.Random;

/**
 * Every position is in pixels. A cell at column c and row r sits at leftMargin cellSize*c and
 * topMargin boardOffsetY + cellSize*r, so rows and columns run 0 to 14 and the middle row and
 * column are 7. Red's base is the top-left corner, green's top-right, blue's bottom-right and
 * yellow's bottom-left, and their start squares on the track are 1, 14, 27 and 40. All game state
 * is held in the public int fields below and shared by every method.
 */
public class Game extends Activity implements View.OnClickListener {


    /**
     * The roll button doubles as the dice display: showDiceImage paints the rolled face on it and
     * refreshTurnIndicator resets it to the plain icon. The four avatars are highlighted one at a
     * time to show whose turn it is, player1 to player4 being red, green, blue and yellow in
     * turnCounter order.
     */
    public ImageView rollButton, player1Avatar, player2Avatar, player3Avatar, player4Avatar;
    /**
     * One view per piece, found in onCreate. The code casts each piece's layout params to
     * RelativeLayout.LayoutParams, so every piece must sit directly inside a RelativeLayout.
     */
    public ImageView redPiece1, redPiece2, redPiece3, redPiece4, greenPiece1, greenPiece2, greenPiece3, greenPiece4, bluePiece1, bluePiece2, bluePiece3, bluePiece4, yellowPiece1, yellowPiece2, yellowPiece3, yellowPiece4;

    /**
     * Track square each piece occupies, numbered as in placeOnTrack. The initial value is the
     * colour's start square, where a piece lands when it is first entered. A value changes only
     * through movePiece's return value, through the place methods sending the piece home, and by
     * being set to 0 when the piece finishes. For red, values 52 to 56 are its five home-column
     * cells.
     */
    public int redProgress1 = 1, redProgress2 = 1, redProgress3 = 1, redProgress4 = 1;
    /**
     * Green starts at 14; once a count passes 52 it wraps to 1, and totals 13 to 17 are green's
     * home-column cells.
     */
    public int greenProgress1 = 14, greenProgress2 = 14, greenProgress3 = 14, greenProgress4 = 14;
    /**
     * Blue starts at 27, wraps after 52 like green, and uses totals 26 to 30 for its home-column
     * cells.
     */
    public int blueProgress1 = 27, blueProgress2 = 27, blueProgress3 = 27, blueProgress4 = 27;
    /**
     * Yellow starts at 40 and wraps after 52. Totals 39 to 43 are its home-column cells, so 40 is
     * both its start square and its second home cell; only the piece's position on screen tells
     * the two apart.
     */
    public int yellowProgress1 = 40, yellowProgress2 = 40, yellowProgress3 = 40, yellowProgress4 = 40;

    /**
     * Scratch values filled during a roll. For the current colour, each holds how far into its
     * home column a piece would be after adding diceValue, with 6 meaning the finish. Pieces far
     * from home give negative or meaningless numbers; only the comparisons with 6 and 5 in onClick
     * read these values.
     */
    public int newProgress1, newProgress2, newProgress3, newProgress4;

    /**
     * diceValue is the last roll; movePiece reads it, so a piece click always moves by the most
     * recent roll. turnCounter modulo 4 chooses the player: 1 red, 2 green, 3 blue, 0 yellow. It
     * starts at 1 and either advances by one on a roll or is set back to its value from before
     * that roll. boardOffsetY is the top gap that centres a square board whose side equals the
     * screen width.
     */
    public int diceValue, turnCounter, screenHeight, boardOffsetY;

    /**
     * 1 once the piece has been entered onto its start square in onClick, 0 while it sits in its
     * base; the place methods reset it to 0 when a piece is sent home. Unless a 1 is rolled, the
     * roll handler attaches listeners only to pieces whose flag is 1.
     */
    public int redOnBoard1, redOnBoard2, redOnBoard3, redOnBoard4, blueOnBoard1, blueOnBoard2, blueOnBoard3, blueOnBoard4, greenOnBoard1, greenOnBoard2, greenOnBoard3, greenOnBoard4, yellowOnBoard1, yellowOnBoard2, yellowOnBoard3, yellowOnBoard4;

    /**
     * Set to 1 the first time a colour rolls a 1 and never cleared in this class. Before that, the
     * colour's 6 passes the turn like 2 to 5, and its roll always hands control straight back to
     * the roll button; after it, a 6 keeps the turn. cellSize is one fifteenth of the screen
     * width, rounded down by integer division.
     */
    public int redOneSeen, blueOneSeen, greenOneSeen, yellowOneSeen, cellSize;

    /**
     * Sends one red piece back to its base cell and resets its state. The piece is chosen by img's
     * id, and the matching field is then changed; a view of another colour matches no branch and
     * nothing happens. With cellSize 48 and boardOffsetY 200, red1 lands at left 72, top 272 and
     * red4 at left 168, top 368, two cells apart in each direction.
     */
    public final void placeRedPiece(ImageView img) {
        int id = img.getId();
        // Each branch edits the field, not img, so the field and the passed view must be the same
        // view, which onCreate and the callers ensure by passing the fields themselves.
        if (id == R.id.red1) {
            // Sets position to top left of the board.
            // Also sets the size of the piece.
            redPiece1.getLayoutParams().height = cellSize;
            redPiece1.getLayoutParams().width = cellSize;
            // getLayoutParams returns the same params object whose height and width were just set,
            // so the size change is kept when the object is reapplied below.
            RelativeLayout.LayoutParams redLP1 = (RelativeLayout.LayoutParams) redPiece1.getLayoutParams();
            // Written as cellSize * 3 / 2 so the product is divided; 3 / 2 on its own would be
            // integer 1. With an odd cellSize such as 47 this gives 70, half a pixel short of 1.5
            // cells.
            redLP1.leftMargin = cellSize * 3 / 2;
            redLP1.topMargin = cellSize * 3 / 2 + boardOffsetY;
            // Reapplying the params requests a new layout; the getLeft and getTop values that
            // nudgeOverlappingPieces compares against change only after that layout pass.
            redPiece1.setLayoutParams(redLP1);
            // With the flag cleared, the next tap on this piece re-enters it at red's start square
            // instead of moving it.
            redOnBoard1 = 0;
            // Reset to red's start square so that a re-entered piece counts its moves from square
            // 1 again.
            redProgress1 = 1;
            // For all the other piece positions, it is very similar to the steps of red1.
        } else if (id == R.id.red2) {
            redPiece2.getLayoutParams().height = cellSize;
            redPiece2.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams redLP2 = (RelativeLayout.LayoutParams) redPiece2.getLayoutParams();
            redLP2.leftMargin = cellSize * 3 / 2 + cellSize * 2;
            redLP2.topMargin = cellSize * 3 / 2 + boardOffsetY;
            redPiece2.setLayoutParams(redLP2);
            redOnBoard2 = 0;
            redProgress2 = 1;
        } else if (id == R.id.red3) {
            redPiece3.getLayoutParams().height = cellSize;
            redPiece3.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams redLP3 = (RelativeLayout.LayoutParams) redPiece3.getLayoutParams();
            redLP3.leftMargin = cellSize * 3 / 2;
            redLP3.topMargin = cellSize * 3 / 2 + cellSize * 2 + boardOffsetY;
            redPiece3.setLayoutParams(redLP3);
            redOnBoard3 = 0;
            redProgress3 = 1;
        } else if (id == R.id.red4) {
            redPiece4.getLayoutParams().height = cellSize;
            redPiece4.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams redLP4 = (RelativeLayout.LayoutParams) redPiece4.getLayoutParams();
            redLP4.leftMargin = cellSize * 3 / 2 + cellSize * 2;
            redLP4.topMargin = cellSize * 3 / 2 + cellSize * 2 + boardOffsetY;
            redPiece4.setLayoutParams(redLP4);
            redOnBoard4 = 0;
            redProgress4 = 1;
        }
    }

    /**
     * Same steps as placeRedPiece for the green base in the top-right corner, nine cells to the
     * right of red's base. Progress goes back to green's start square 14. Called from onCreate and
     * from nudgeOverlappingPieces when a piece of another colour lands on a green piece.
     */
    public final void placeGreenPiece(ImageView img) {

        int id = img.getId();
        if (id == R.id.green1) {
            greenPiece1.getLayoutParams().height = cellSize;
            greenPiece1.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams greenLP1 = (RelativeLayout.LayoutParams) greenPiece1.getLayoutParams();
            // Ten and a half cells from the left edge: with cellSize 48 that is 432 + 72 = 504
            // pixels.
            greenLP1.leftMargin = cellSize * 9 + cellSize * 3 / 2;
            greenLP1.topMargin = cellSize * 3 / 2 + boardOffsetY;
            greenPiece1.setLayoutParams(greenLP1);
            // Clearing the flag makes the next tap on this piece re-enter it at green's start
            // square.
            greenOnBoard1 = 0;
            greenProgress1 = 14;
        } else if (id == R.id.green2) {
            greenPiece2.getLayoutParams().height = cellSize;
            greenPiece2.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams greenLP2 = (RelativeLayout.LayoutParams) greenPiece2.getLayoutParams();
            greenLP2.leftMargin = cellSize * 11 + cellSize * 3 / 2;
            greenLP2.topMargin = cellSize * 3 / 2 + boardOffsetY;
            greenPiece2.setLayoutParams(greenLP2);
            greenOnBoard2 = 0;
            greenProgress2 = 14;
        } else if (id == R.id.green3) {
            greenPiece3.getLayoutParams().height = cellSize;
            greenPiece3.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams greenLP3 = (RelativeLayout.LayoutParams) greenPiece3.getLayoutParams();
            greenLP3.leftMargin = cellSize * 9 + cellSize * 3 / 2;
            greenLP3.topMargin = cellSize * 2 + cellSize * 3 / 2 + boardOffsetY;
            greenPiece3.setLayoutParams(greenLP3);
            greenOnBoard3 = 0;
            greenProgress3 = 14;
        } else if (id == R.id.green4) {
            greenPiece4.getLayoutParams().height = cellSize;
            greenPiece4.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams greenLP4 = (RelativeLayout.LayoutParams) greenPiece4.getLayoutParams();
            greenLP4.leftMargin = cellSize * 11 + cellSize * 3 / 2;
            greenLP4.topMargin = cellSize * 2 + cellSize * 3 / 2 + boardOffsetY;
            greenPiece4.setLayoutParams(greenLP4);
            greenOnBoard4 = 0;
            greenProgress4 = 14;
        }
    }

    /**
     * Blue base in the bottom-right corner, nine cells right of and nine cells below red's base.
     * Progress goes back to blue's start square 27, and the on-board flag is cleared.
     */
    public final void placeBluePiece(ImageView img) {

        int id = img.getId();
        if (id == R.id.blue1) {
            bluePiece1.getLayoutParams().height = cellSize;
            bluePiece1.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams blueLP1 = (RelativeLayout.LayoutParams) bluePiece1.getLayoutParams();
            blueLP1.leftMargin = cellSize * 9 + cellSize * 3 / 2;
            // Ten and a half cells down from the board's top edge, plus boardOffsetY to reach the
            // board on screen.
            blueLP1.topMargin = cellSize * 9 + cellSize * 3 / 2 + boardOffsetY;
            bluePiece1.setLayoutParams(blueLP1);
            blueOnBoard1 = 0;
            blueProgress1 = 27;
        } else if (id == R.id.blue2) {
            bluePiece2.getLayoutParams().height = cellSize;
            bluePiece2.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams blueLP2 = (RelativeLayout.LayoutParams) bluePiece2.getLayoutParams();
            blueLP2.leftMargin = cellSize * 11 + cellSize * 3 / 2;
            blueLP2.topMargin = cellSize * 9 + cellSize * 3 / 2 + boardOffsetY;
            bluePiece2.setLayoutParams(blueLP2);
            blueOnBoard2 = 0;
            blueProgress2 = 27;
        } else if (id == R.id.blue3) {
            bluePiece3.getLayoutParams().height = cellSize;
            bluePiece3.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams blueLP3 = (RelativeLayout.LayoutParams) bluePiece3.getLayoutParams();
            blueLP3.leftMargin = cellSize * 9 + cellSize * 3 / 2;
            blueLP3.topMargin = cellSize * 11 + cellSize * 3 / 2 + boardOffsetY;
            bluePiece3.setLayoutParams(blueLP3);
            blueOnBoard3 = 0;
            blueProgress3 = 27;
        } else if (id == R.id.blue4) {
            bluePiece4.getLayoutParams().height = cellSize;
            bluePiece4.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams blueLP4 = (RelativeLayout.LayoutParams) bluePiece4.getLayoutParams();
            blueLP4.leftMargin = cellSize * 11 + cellSize * 3 / 2;
            blueLP4.topMargin = cellSize * 11 + cellSize * 3 / 2 + boardOffsetY;
            bluePiece4.setLayoutParams(blueLP4);
            blueOnBoard4 = 0;
            blueProgress4 = 27;
        }
    }

    /**
     * Yellow base in the bottom-left corner, nine cells below red's base. Progress goes back to
     * yellow's start square 40, and the on-board flag is cleared.
     */
    public final void placeYellowPiece(ImageView img) {

        int id = img.getId();
        if (id == R.id.yellow1) {
            yellowPiece1.getLayoutParams().height = cellSize;
            yellowPiece1.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams yellowLP1 = (RelativeLayout.LayoutParams) yellowPiece1.getLayoutParams();
            yellowLP1.leftMargin = cellSize * 3 / 2;
            // Same vertical offset as the blue base; only the column differs from blue's.
            yellowLP1.topMargin = cellSize * 9 + cellSize * 3 / 2 + boardOffsetY;
            yellowPiece1.setLayoutParams(yellowLP1);
            yellowOnBoard1 = 0;
            yellowProgress1 = 40;
        } else if (id == R.id.yellow2) {
            yellowPiece2.getLayoutParams().height = cellSize;
            yellowPiece2.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams yellowLP2 = (RelativeLayout.LayoutParams) yellowPiece2.getLayoutParams();
            yellowLP2.leftMargin = cellSize * 2 + cellSize * 3 / 2;
            yellowLP2.topMargin = cellSize * 9 + cellSize * 3 / 2 + boardOffsetY;
            yellowPiece2.setLayoutParams(yellowLP2);
            yellowOnBoard2 = 0;
            yellowProgress2 = 40;
        } else if (id == R.id.yellow3) {
            yellowPiece3.getLayoutParams().height = cellSize;
            yellowPiece3.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams yellowLP3 = (RelativeLayout.LayoutParams) yellowPiece3.getLayoutParams();
            yellowLP3.leftMargin = cellSize * 3 / 2;
            yellowLP3.topMargin = cellSize * 11 + cellSize * 3 / 2 + boardOffsetY;
            yellowPiece3.setLayoutParams(yellowLP3);
            yellowOnBoard3 = 0;
            yellowProgress3 = 40;
        } else if (id == R.id.yellow4) {
            yellowPiece4.getLayoutParams().height = cellSize;
            yellowPiece4.getLayoutParams().width = cellSize;
            RelativeLayout.LayoutParams yellowLP4 = (RelativeLayout.LayoutParams) yellowPiece4.getLayoutParams();
            yellowLP4.leftMargin = cellSize * 2 + cellSize * 3 / 2;
            yellowLP4.topMargin = cellSize * 11 + cellSize * 3 / 2 + boardOffsetY;
            yellowPiece4.setLayoutParams(yellowLP4);
            yellowOnBoard4 = 0;
            yellowProgress4 = 40;
        }
    }

    // Sets up the board, the roll button and all pieces at their home positions.

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, since those calls search this layout.
        setContentView(R.layout.activity_game);


        CanvasBoardDraw cbd = (CanvasBoardDraw) findViewById(R.id.custom_canvas_1);
        // The board is a square as wide as the screen, centred vertically. With a 1080 by 1920
        // screen, boardOffsetY is (1920 - 1080) / 2 = 420 and cellSize is 1080 / 15 = 72.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        int boardSize = getResources().getDisplayMetrics().widthPixels;
        boardOffsetY = (screenHeight - boardSize) / 2;
        // Integer division drops the remainder: a 1000-pixel width gives 66, leaving 10 pixels of
        // unused space at the right edge.
        cellSize = boardSize / 15;

        player1Avatar = (ImageView) findViewById(R.id.player1);
        player2Avatar = (ImageView) findViewById(R.id.player2);
        player3Avatar = (ImageView) findViewById(R.id.player3);
        player4Avatar = (ImageView) findViewById(R.id.player4);


        rollButton = (ImageView) findViewById(R.id.roll);


        // These lookups must come before the place calls below, which dereference the piece
        // fields.
        redPiece1 = (ImageView) findViewById(R.id.red1);
        redPiece2 = (ImageView) findViewById(R.id.red2);
        redPiece3 = (ImageView) findViewById(R.id.red3);
        redPiece4 = (ImageView) findViewById(R.id.red4);
        greenPiece1 = (ImageView) findViewById(R.id.green1);
        greenPiece2 = (ImageView) findViewById(R.id.green2);
        greenPiece3 = (ImageView) findViewById(R.id.green3);
        greenPiece4 = (ImageView) findViewById(R.id.green4);
        bluePiece1 = (ImageView) findViewById(R.id.blue1);
        bluePiece2 = (ImageView) findViewById(R.id.blue2);
        bluePiece3 = (ImageView) findViewById(R.id.blue3);
        bluePiece4 = (ImageView) findViewById(R.id.blue4);
        yellowPiece1 = (ImageView) findViewById(R.id.yellow1);
        yellowPiece2 = (ImageView) findViewById(R.id.yellow2);
        yellowPiece3 = (ImageView) findViewById(R.id.yellow3);
        yellowPiece4 = (ImageView) findViewById(R.id.yellow4);


        // The roll button covers the 3-by-3 centre of the grid, columns and rows 6 to 8, where
        // there is neither a track square nor a home-column cell.
        rollButton.getLayoutParams().height = cellSize * 3;
        rollButton.getLayoutParams().width = cellSize * 3;
        RelativeLayout.LayoutParams rbLP = (RelativeLayout.LayoutParams) rollButton.getLayoutParams();
        rbLP.leftMargin = cellSize * 6;
        rbLP.topMargin = cellSize * 6 + boardOffsetY;
        rollButton.setLayoutParams(rbLP);

        // Each call passes the view whose id selects its own branch, so all sixteen pieces get
        // one-cell size, base position, on-board flag 0 and their colour's start progress.
        placeRedPiece(redPiece1);
        placeRedPiece(redPiece2);
        placeRedPiece(redPiece3);
        placeRedPiece(redPiece4);

        placeGreenPiece(greenPiece1);
        placeGreenPiece(greenPiece2);
        placeGreenPiece(greenPiece3);
        placeGreenPiece(greenPiece4);

        placeBluePiece(bluePiece1);
        placeBluePiece(bluePiece2);
        placeBluePiece(bluePiece3);
        placeBluePiece(bluePiece4);

        placeYellowPiece(yellowPiece1);
        placeYellowPiece(yellowPiece2);
        placeYellowPiece(yellowPiece3);
        placeYellowPiece(yellowPiece4);


        // Red moves first. refreshTurnIndicator highlights player1, disables every piece and sets
        // this activity as the roll button's listener, so the first roll can start play.
        turnCounter = 1;
        refreshTurnIndicator();

    } // End of onCreate()


    /**
     * Draws a value from 1 to 6: nextInt(6) gives 0 to 5 and the + 1 shifts it. The value is also
     * stored in diceValue, where movePiece and the roll handler read it, so the returned value and
     * the field always agree.
     */
    public final int rollDice() {
        Random rand = new Random();
        int roll = rand.nextInt(6) + 1;
        this.diceValue = roll;
        return roll;
    }

    /**
     * Moves a piece diceValue squares on from progress and returns the new count, which the caller
     * stores back into that piece's field. The count is returned even when no cell matches, and in
     * that case the piece stays where it was. For example, red at 55 rolling 4 returns 59:
     * redChange is 8, which reaches the default branch.
     */
    public final int movePiece(int progress, ImageView img) {
        // Called first so that every piece is locked and the roll button is live again before the
        // move is drawn; this allows exactly one piece move per roll.
        refreshTurnIndicator();
        RelativeLayout.LayoutParams imgLP = (RelativeLayout.LayoutParams) img.getLayoutParams();
        // For example, progress 50 and a roll of 4 give 54.
        int moveTotal = progress + diceValue;

        // If the piece belongs to Green, Blue, or Yellow, and its progress exceeds 52,
        // we wrap around to the beginning of the track.
        if ((img.getId() == R.id.green1 || img.getId() == R.id.green2 || img.getId() == R.id.green3 || img.getId() == R.id.green4
                || img.getId() == R.id.blue1 || img.getId() == R.id.blue2 || img.getId() == R.id.blue3 || img.getId() == R.id.blue4
                || img.getId() == R.id.yellow1 || img.getId() == R.id.yellow2 || img.getId() == R.id.yellow3 || img.getId() == R.id.yellow4)
                && moveTotal > 52) {
            // For example, green on square 50 rolling 5: 55 - 52 = 3, so it continues on square 3.
            // Red is left out because totals above 51 send it into its home column instead.
            moveTotal = moveTotal - 52;
        }

        // ===================== RED Piece Movement =====================
        if (img.getId() == R.id.red1 || img.getId() == R.id.red2 || img.getId() == R.id.red3 || img.getId() == R.id.red4) {
            // Red never wraps. Its lap ends on square 51, so any total above that is a home-column
            // step: progress 49 plus 4 gives 53 and redChange 2, the second cell along row 7.
            int redChange = moveTotal - 51;
            if (moveTotal > 51) {
                switch (redChange) {
                    case 1:
                        // On the home column; update layout margins.
                        imgLP.leftMargin = cellSize * 1;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    case 2:
                        imgLP.leftMargin = cellSize * 2;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    case 3:
                        imgLP.leftMargin = cellSize * 3;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    case 4:
                        imgLP.leftMargin = cellSize * 4;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    case 5:
                        imgLP.leftMargin = cellSize * 5;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    // Steps above 5 leave the piece where it is. In practice the roll handler
                    // locks red pieces whose step would exceed 5, and hides a piece whose step
                    // would be exactly 6.
                    default:
                        img.setLayoutParams(imgLP);
                        break;
                }
                // The returned total keeps counting past 51, so the next roll can derive the
                // home-column step from it.
                return moveTotal;
            } else {
                // Here moveTotal is at most 51, a square on the shared track.
                placeOnTrack(moveTotal, img);
                return moveTotal;
            }
        }

        // ===================== GREEN Piece Movement =====================
        else if (img.getId() == R.id.green1 || img.getId() == R.id.green2 || img.getId() == R.id.green3 || img.getId() == R.id.green4) {
            // greenChange 1 to 5 selects the home cell in column 7, counted down from row 1. For
            // example, green on square 10 rolling 4 gives 14 and greenChange 2, which is row 2.
            int greenChange = moveTotal - 12;
            // The left-margin test uses the piece's position before this move. A green piece that
            // has lapped, now on squares 1 to 12 in columns 0 to 7, passes it. A fresh green piece
            // on squares 14 to 18 in column 8 fails it, even though its totals of 15 to 23 fall in
            // the same range, so that piece stays on the track.
            if (imgLP.leftMargin <= cellSize * 7 && moveTotal > 12 && moveTotal < 24) {
                switch (greenChange) {
                    case 1:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 1;
                        img.setLayoutParams(imgLP);
                        break;
                    case 2:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 2;
                        img.setLayoutParams(imgLP);
                        break;
                    case 3:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 3;
                        img.setLayoutParams(imgLP);
                        break;
                    case 4:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 4;
                        img.setLayoutParams(imgLP);
                        break;
                    case 5:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 5;
                        img.setLayoutParams(imgLP);
                        break;
                    // greenChange of 6 or more, reachable only from inside the home column, leaves
                    // the piece where it is.
                    default:
                        img.setLayoutParams(imgLP);
                        break;
                }
                return moveTotal;
            } else {
                placeOnTrack(moveTotal, img);
                return moveTotal;
            }
        }

        // ===================== BLUE Piece Movement =====================
        else if (img.getId() == R.id.blue1 || img.getId() == R.id.blue2 || img.getId() == R.id.blue3 || img.getId() == R.id.blue4) {
            // blueChange 1 to 5 selects the home cell along row 7 from column 13 leftward to
            // column 9. For example, blue on square 22 rolling 5 gives 27 and blueChange 2, which
            // is column 12.
            int blueChange = moveTotal - 25;
            // A lapped blue piece comes in from the top half, from squares 20 to 25, so its
            // moveTotal is 26 to 31. A blue piece fresh from its start at 27 is on row 8 or below
            // until squares 51 and 52, where its moveTotal is 52 or wraps below 26, so the upper
            // bound keeps it on the track.
            if (imgLP.topMargin <= boardOffsetY + cellSize * 7 && moveTotal > 25 && moveTotal < 32) {
                switch (blueChange) {
                    case 1:
                        imgLP.leftMargin = cellSize * 13;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    case 2:
                        imgLP.leftMargin = cellSize * 12;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    case 3:
                        imgLP.leftMargin = cellSize * 11;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    case 4:
                        imgLP.leftMargin = cellSize * 10;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    case 5:
                        imgLP.leftMargin = cellSize * 9;
                        imgLP.topMargin = boardOffsetY + cellSize * 7;
                        img.setLayoutParams(imgLP);
                        break;
                    // A total of 31 gives blueChange 6, which leaves the piece where it is.
                    default:
                        img.setLayoutParams(imgLP);
                        break;
                }
                return moveTotal;
            } else {
                placeOnTrack(moveTotal, img);
                return moveTotal;
            }
        }

        // ===================== YELLOW Piece Movement =====================
        else if (img.getId() == R.id.yellow1 || img.getId() == R.id.yellow2 || img.getId() == R.id.yellow3 || img.getId() == R.id.yellow4) {
            // yellowChange 1 to 5 selects the home cell in column 7 from row 13 upward to row 9.
            // For example, yellow on square 36 rolling 4 gives 40 and yellowChange 2, which is row
            // 12.
            int yellowChange = moveTotal - 38;
            // The left-margin test alone tells the cases apart. Yellow pieces on squares 39 to 52
            // and 1 to 11 sit in columns 0 to 6, so they stay on the track even when their totals
            // exceed 38. In columns 7 and 8, only pieces on squares 33 to 38, or already in the
            // home column, can reach a total above 38.
            if (imgLP.leftMargin >= cellSize * 7 && moveTotal > 38) {
                switch (yellowChange) {
                    case 1:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 13;
                        img.setLayoutParams(imgLP);
                        break;
                    case 2:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 12;
                        img.setLayoutParams(imgLP);
                        break;
                    case 3:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 11;
                        img.setLayoutParams(imgLP);
                        break;
                    case 4:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 10;
                        img.setLayoutParams(imgLP);
                        break;
                    case 5:
                        imgLP.leftMargin = cellSize * 7;
                        imgLP.topMargin = boardOffsetY + cellSize * 9;
                        img.setLayoutParams(imgLP);
                        break;
                    default:
                        img.setLayoutParams(imgLP);
                        break;
                }
                return moveTotal;
            } else {
                placeOnTrack(moveTotal, img);
                return moveTotal;
            }
        }

        // Reached only for a view that is not one of the sixteen pieces; the total is returned
        // without moving anything.
        return moveTotal;
    } // End of movePiece()


    /**
     * Shows the rolled face on the roll button; a value outside 1 to 6 leaves the image unchanged.
     * refreshTurnIndicator later replaces the face with the icon, so the face is shown only until
     * the turn is handed back.
     */
    public final void showDiceImage(int roll) {
        if (roll == 1) {
            rollButton.setImageResource(R.drawable.one);
        }
        if (roll == 2) {
            rollButton.setImageResource(R.drawable.two);
        }
        if (roll == 3) {
            rollButton.setImageResource(R.drawable.three);
        }
        if (roll == 4) {
            rollButton.setImageResource(R.drawable.four);
        }
        if (roll == 5) {
            rollButton.setImageResource(R.drawable.five);
        }
        if (roll == 6) {
            rollButton.setImageResource(R.drawable.six);
        }
    } // End of showDiceImage()

    /**
     * Makes all sixteen pieces ignore taps but keeps their listeners. The roll handler makes
     * pieces tappable again by calling setOnClickListener, which on Android also marks a view
     * clickable.
     */
    public final void disableAllPieces() {
        redPiece1.setClickable(false);
        redPiece2.setClickable(false);
        redPiece3.setClickable(false);
        redPiece4.setClickable(false);
        greenPiece1.setClickable(false);
        greenPiece2.setClickable(false);
        greenPiece3.setClickable(false);
        greenPiece4.setClickable(false);
        bluePiece1.setClickable(false);
        bluePiece2.setClickable(false);
        bluePiece3.setClickable(false);
        bluePiece4.setClickable(false);
        yellowPiece1.setClickable(false);
        yellowPiece2.setClickable(false);
        yellowPiece3.setClickable(false);
        yellowPiece4.setClickable(false);
    } // End of disableAllPieces()

    /**
     * Ends the current move phase. Every piece is locked and the roll button is re-armed with its
     * plain icon. Then the avatar matching turnCounter % 4 gets its numbered circle and the other
     * three get the plain one. The counter is read at call time, so a caller that changes
     * turnCounter afterwards keeps the old highlight until the next call.
     */
    public final void refreshTurnIndicator() {
        disableAllPieces();
        // Re-arms the button that the roll handler turned off while a piece move was pending.
        rollButton.setClickable(true);
        rollButton.setOnClickListener(this);
        rollButton.setImageResource(R.drawable.icon);

        // For example, turnCounter 6 gives 2, so player2 is highlighted; turnCounter 8 gives 0, so
        // player4 is highlighted.
        if (turnCounter % 4 == 1) {
            player1Avatar.setImageResource(R.drawable.circle1);
            player2Avatar.setImageResource(R.drawable.circle);
            player3Avatar.setImageResource(R.drawable.circle);
            player4Avatar.setImageResource(R.drawable.circle);
        } else if (turnCounter % 4 == 2) {
            player1Avatar.setImageResource(R.drawable.circle);
            player2Avatar.setImageResource(R.drawable.circle2);
            player3Avatar.setImageResource(R.drawable.circle);
            player4Avatar.setImageResource(R.drawable.circle);
        } else if (turnCounter % 4 == 3) {
            player1Avatar.setImageResource(R.drawable.circle);
            player2Avatar.setImageResource(R.drawable.circle);
            player3Avatar.setImageResource(R.drawable.circle3);
            player4Avatar.setImageResource(R.drawable.circle);
        } else if (turnCounter % 4 == 0) {
            player1Avatar.setImageResource(R.drawable.circle);
            player2Avatar.setImageResource(R.drawable.circle);
            player3Avatar.setImageResource(R.drawable.circle);
            player4Avatar.setImageResource(R.drawable.circle4);
        }
    } // End of refreshTurnIndicator()

    /**
     * Puts a piece on track square countdown, 1 to 52, going clockwise: right along row 6 on the
     * left arm, up column 6, across row 0, down column 8, right along row 6, and on around to 52
     * at column 0, row 6. Any other value, including 0 and negatives, reapplies the current params
     * and leaves the piece where it was.
     */
    public final void placeOnTrack(int countdown, ImageView img) {

        RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) img.getLayoutParams();

        switch (countdown) {
            // The case number is the position of the square on the track; each case moves the piece onto that square.

            case 1:
                // Square 1 is red's start cell, the cell red pieces jump to when entered in
                // onClick.
                imgLp.leftMargin = cellSize;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 2:
                imgLp.leftMargin = cellSize * 2;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 3:
                imgLp.leftMargin = cellSize * 3;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 4:
                imgLp.leftMargin = cellSize * 4;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 5:
                imgLp.leftMargin = cellSize * 5;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 6:
                // Squares 6 to 11 climb column 6 from row 5 to row 0. The corner cell at column 6,
                // row 6 is not on the track, so going from square 5 to square 6 is a diagonal
                // step.
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 5;
                img.setLayoutParams(imgLp);
                break;
            case 7:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 4;
                img.setLayoutParams(imgLp);
                break;
            case 8:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 3;
                img.setLayoutParams(imgLp);
                break;
            case 9:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 2;
                img.setLayoutParams(imgLp);
                break;
            case 10:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 1;
                img.setLayoutParams(imgLp);
                break;
            case 11:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 0;
                img.setLayoutParams(imgLp);
                break;
            case 12:
                // Square 12 is the top of column 7; green's home column continues down the same
                // column in movePiece.
                imgLp.leftMargin = cellSize * 7;
                imgLp.topMargin = boardOffsetY + cellSize * 0;
                img.setLayoutParams(imgLp);
                break;
            case 13:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 0;
                img.setLayoutParams(imgLp);
                break;
            case 14:
                // Square 14 is green's start cell at column 8, row 1.
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 1;
                img.setLayoutParams(imgLp);
                break;
            case 15:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 2;
                img.setLayoutParams(imgLp);
                break;
            case 16:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 3;
                img.setLayoutParams(imgLp);
                break;
            case 17:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 4;
                img.setLayoutParams(imgLp);
                break;
            case 18:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 5;
                img.setLayoutParams(imgLp);
                break;
            case 19:
                // Squares 19 to 24 run right along row 6 to the board's edge.
                imgLp.leftMargin = cellSize * 9;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 20:
                imgLp.leftMargin = cellSize * 10;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 21:
                imgLp.leftMargin = cellSize * 11;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 22:
                imgLp.leftMargin = cellSize * 12;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 23:
                imgLp.leftMargin = cellSize * 13;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 24:
                imgLp.leftMargin = cellSize * 14;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            case 25:
                // Squares 25 and 26 turn the right edge. Square 25 is the end of row 7, whose
                // cells in columns 9 to 13 are blue's home column.
                imgLp.leftMargin = cellSize * 14;
                imgLp.topMargin = boardOffsetY + cellSize * 7;
                img.setLayoutParams(imgLp);
                break;
            case 26:
                imgLp.leftMargin = cellSize * 14;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 27:
                // Square 27 is blue's start cell; squares 27 to 31 run left along row 8.
                imgLp.leftMargin = cellSize * 13;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 28:
                imgLp.leftMargin = cellSize * 12;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 29:
                imgLp.leftMargin = cellSize * 11;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 30:
                imgLp.leftMargin = cellSize * 10;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 31:
                imgLp.leftMargin = cellSize * 9;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 32:
                // Squares 32 to 37 descend column 8 to the bottom edge.
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 9;
                img.setLayoutParams(imgLp);
                break;
            case 33:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 10;
                img.setLayoutParams(imgLp);
                break;
            case 34:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 11;
                img.setLayoutParams(imgLp);
                break;
            case 35:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 12;
                img.setLayoutParams(imgLp);
                break;
            case 36:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 13;
                img.setLayoutParams(imgLp);
                break;
            case 37:
                imgLp.leftMargin = cellSize * 8;
                imgLp.topMargin = boardOffsetY + cellSize * 14;
                img.setLayoutParams(imgLp);
                break;
            case 38:
                // Square 38 is the bottom of column 7; yellow's home column goes up the same
                // column.
                imgLp.leftMargin = cellSize * 7;
                imgLp.topMargin = boardOffsetY + cellSize * 14;
                img.setLayoutParams(imgLp);
                break;
            case 39:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 14;
                img.setLayoutParams(imgLp);
                break;
            case 40:
                // Square 40 is yellow's start cell; squares 40 to 44 climb column 6.
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 13;
                img.setLayoutParams(imgLp);
                break;
            case 41:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 12;
                img.setLayoutParams(imgLp);
                break;
            case 42:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 11;
                img.setLayoutParams(imgLp);
                break;
            case 43:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 10;
                img.setLayoutParams(imgLp);
                break;
            case 44:
                imgLp.leftMargin = cellSize * 6;
                imgLp.topMargin = boardOffsetY + cellSize * 9;
                img.setLayoutParams(imgLp);
                break;
            case 45:
                // Squares 45 to 50 run left along row 8 to the board's edge.
                imgLp.leftMargin = cellSize * 5;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 46:
                imgLp.leftMargin = cellSize * 4;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 47:
                imgLp.leftMargin = cellSize * 3;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 48:
                imgLp.leftMargin = cellSize * 2;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 49:
                imgLp.leftMargin = cellSize * 1;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 50:
                imgLp.leftMargin = cellSize * 0;
                imgLp.topMargin = boardOffsetY + cellSize * 8;
                img.setLayoutParams(imgLp);
                break;
            case 51:
                // Square 51, at column 0, row 7, is the last cell of red's lap before its home
                // column along the same row.
                imgLp.leftMargin = cellSize * 0;
                imgLp.topMargin = boardOffsetY + cellSize * 7;
                img.setLayoutParams(imgLp);
                break;
            case 52:
                // Square 52 is the last square; green, blue and yellow continue from here to
                // square 1 through the wrap in movePiece.
                imgLp.leftMargin = cellSize * 0;
                imgLp.topMargin = boardOffsetY + cellSize * 6;
                img.setLayoutParams(imgLp);
                break;
            default:
                img.setLayoutParams(imgLp);
                break;
        }

    } // End of placeOnTrack()


    /**
     * Captures pieces after img has moved. Each piece of the other three colours is checked, and
     * if its laid-out left and top equal img's new margins it is sent back to its base by its
     * colour's place method. Pieces of img's own colour are never checked, so they can share a
     * cell. Base cells sit at half-cell offsets that no track cell uses, so pieces in their bases
     * are never hit.
     */
    public final void nudgeOverlappingPieces(ImageView img) {
        int imgCoordsX, imgCoordsY;

        // Retrieve the current layout parameters of the imageview (img).
        RelativeLayout.LayoutParams imgLP = (RelativeLayout.LayoutParams) img.getLayoutParams();

        // For example, red moves to square 14, column 8, row 1; a green piece waiting on its start
        // square there matches and returns to its base with progress 14 and flag 0.
        if (img.getId() == R.id.red1 || img.getId() == R.id.red2 || img.getId() == R.id.red3 || img.getId() == R.id.red4) {

            // Storing all green pieces positions in imgCoordsY and imgCoordsX variables.
            imgCoordsY = greenPiece1.getTop();
            imgCoordsX = greenPiece1.getLeft();

            // Checking that no green pieces are overlapping on the red pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                // The place method selects the piece by the id of the view passed in, so exactly
                // the matched piece is reset.
                placeGreenPiece(greenPiece1);
            }

            imgCoordsY = greenPiece2.getTop();
            imgCoordsX = greenPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece2);
            }

            imgCoordsY = greenPiece3.getTop();
            imgCoordsX = greenPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece3);
            }

            imgCoordsY = greenPiece4.getTop();
            imgCoordsX = greenPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece4);
            }

            imgCoordsY = bluePiece1.getTop();
            imgCoordsX = bluePiece1.getLeft();

            // Checking that no blue pieces are overlapping on the red pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece1);
            }

            imgCoordsY = bluePiece2.getTop();
            imgCoordsX = bluePiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece2);
            }

            imgCoordsY = bluePiece3.getTop();
            imgCoordsX = bluePiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece3);
            }

            imgCoordsY = bluePiece4.getTop();
            imgCoordsX = bluePiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece4);
            }

            imgCoordsY = yellowPiece1.getTop();
            imgCoordsX = yellowPiece1.getLeft();

            // Checking that no yellow pieces are overlapping on the red pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece1);
            }

            imgCoordsY = yellowPiece2.getTop();
            imgCoordsX = yellowPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece2);
            }

            imgCoordsY = yellowPiece3.getTop();
            imgCoordsX = yellowPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece3);
            }

            imgCoordsY = yellowPiece4.getTop();
            imgCoordsX = yellowPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece4);
            }
        }

        // Green moved, so red, blue and yellow are checked in that order. Each match is reset on
        // its own, so if pieces of two other colours share the cell, both are sent home.
        if (img.getId() == R.id.green1 || img.getId() == R.id.green2 || img.getId() == R.id.green3 || img.getId() == R.id.green4) {

            // Storing all red pieces positions in imgCoordsY and imgCoordsX variables.
            imgCoordsY = redPiece1.getTop();
            imgCoordsX = redPiece1.getLeft();

            // Checking that no red pieces are overlapping on the green pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece1);
            }

            imgCoordsY = redPiece2.getTop();
            imgCoordsX = redPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece2);
            }

            imgCoordsY = redPiece3.getTop();
            imgCoordsX = redPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece3);
            }

            imgCoordsY = redPiece4.getTop();
            imgCoordsX = redPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece4);
            }

            imgCoordsY = bluePiece1.getTop();
            imgCoordsX = bluePiece1.getLeft();

            // Checking that no blue pieces are overlapping on the green pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece1);
            }

            imgCoordsY = bluePiece2.getTop();
            imgCoordsX = bluePiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece2);
            }

            imgCoordsY = bluePiece3.getTop();
            imgCoordsX = bluePiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece3);
            }

            imgCoordsY = bluePiece4.getTop();
            imgCoordsX = bluePiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece4);
            }

            imgCoordsY = yellowPiece1.getTop();
            imgCoordsX = yellowPiece1.getLeft();

            // Checking that no yellow pieces are overlapping on the green pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece1);
            }

            imgCoordsY = yellowPiece2.getTop();
            imgCoordsX = yellowPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece2);
            }

            imgCoordsY = yellowPiece3.getTop();
            imgCoordsX = yellowPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece3);
            }

            imgCoordsY = yellowPiece4.getTop();
            imgCoordsX = yellowPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece4);
            }
        }

        // Blue moved, so red, green and yellow pieces are compared with its new cell.
        if (img.getId() == R.id.blue1 || img.getId() == R.id.blue2 || img.getId() == R.id.blue3 || img.getId() == R.id.blue4) {

            // Storing all red pieces positions in imgCoordsY and imgCoordsX variables.
            imgCoordsY = redPiece1.getTop();
            imgCoordsX = redPiece1.getLeft();

            // Checking that no red pieces are overlapping on the blue pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece1);
            }

            imgCoordsY = redPiece2.getTop();
            imgCoordsX = redPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece2);
            }

            imgCoordsY = redPiece3.getTop();
            imgCoordsX = redPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece3);
            }

            imgCoordsY = redPiece4.getTop();
            imgCoordsX = redPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece4);
            }

            imgCoordsY = greenPiece1.getTop();
            imgCoordsX = greenPiece1.getLeft();

            // Checking that no green pieces are overlapping on the blue pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece1);
            }

            imgCoordsY = greenPiece2.getTop();
            imgCoordsX = greenPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece2);
            }

            imgCoordsY = greenPiece3.getTop();
            imgCoordsX = greenPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece3);
            }

            imgCoordsY = greenPiece4.getTop();
            imgCoordsX = greenPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece4);
            }

            imgCoordsY = yellowPiece1.getTop();
            imgCoordsX = yellowPiece1.getLeft();

            // Checking that no yellow pieces are overlapping on the blue pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece1);
            }

            imgCoordsY = yellowPiece2.getTop();
            imgCoordsX = yellowPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece2);
            }

            imgCoordsY = yellowPiece3.getTop();
            imgCoordsX = yellowPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece3);
            }

            imgCoordsY = yellowPiece4.getTop();
            imgCoordsX = yellowPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeYellowPiece(yellowPiece4);
            }
        }

        // Yellow moved, so red, green and blue pieces are compared with its new cell.
        if (img.getId() == R.id.yellow1 || img.getId() == R.id.yellow2 || img.getId() == R.id.yellow3 || img.getId() == R.id.yellow4) {

            // Storing all red pieces positions in imgCoordsY and imgCoordsX variables.
            imgCoordsY = redPiece1.getTop();
            imgCoordsX = redPiece1.getLeft();

            // Checking that no red pieces are overlapping on the yellow pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece1);
            }

            imgCoordsY = redPiece2.getTop();
            imgCoordsX = redPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece2);
            }

            imgCoordsY = redPiece3.getTop();
            imgCoordsX = redPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece3);
            }

            imgCoordsY = redPiece4.getTop();
            imgCoordsX = redPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeRedPiece(redPiece4);
            }

            imgCoordsY = greenPiece1.getTop();
            imgCoordsX = greenPiece1.getLeft();

            // Checking that no green pieces are overlapping on the yellow pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece1);
            }

            imgCoordsY = greenPiece2.getTop();
            imgCoordsX = greenPiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece2);
            }

            imgCoordsY = greenPiece3.getTop();
            imgCoordsX = greenPiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece3);
            }

            imgCoordsY = greenPiece4.getTop();
            imgCoordsX = greenPiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeGreenPiece(greenPiece4);
            }

            imgCoordsY = bluePiece1.getTop();
            imgCoordsX = bluePiece1.getLeft();

            // Checking that no blue pieces are overlapping on the yellow pieces.
            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece1);
            }

            imgCoordsY = bluePiece2.getTop();
            imgCoordsX = bluePiece2.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece2);
            }

            imgCoordsY = bluePiece3.getTop();
            imgCoordsX = bluePiece3.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece3);
            }

            imgCoordsY = bluePiece4.getTop();
            imgCoordsX = bluePiece4.getLeft();

            if (imgCoordsX == imgLP.leftMargin && imgCoordsY == imgLP.topMargin) {
                placeBluePiece(bluePiece4);
            }
        }
    }


    // Handles clicks on the roll button and on the pieces.

    @Override
    public void onClick(View view) {

        // Raises the tapped view so that a moved piece is drawn above any same-colour piece
        // sharing its cell.
        view.bringToFront();

        // Read on every click, including clicks on the roll button; only the piece branches change
        // it.
        RelativeLayout.LayoutParams imgLP = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Stays null for the roll button, so the capture check after the branches runs only after
        // a piece click.
        ImageView img = null;
        int id = view.getId();

        // A piece still at home is placed on its start square; otherwise the diceValue is added
        // to the piece's current position, resulting in the piece being displayed at the moved position.

        if (id == R.id.red1) {
            // Entering from the base puts the piece straight onto square 1, whatever the dice
            // value. Base pieces are made tappable only on a rolled 1, so entering always uses a
            // 1. Progress is still the start value 1, so the next move counts from square 1.
            if (redOnBoard1 == 0) {
                int startPos = cellSize;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = boardOffsetY + cellSize * 6;
                view.setLayoutParams(imgLP);
                // Hands control back to the roll button. The 1 did not advance turnCounter, so the
                // same colour rolls again.
                refreshTurnIndicator();
                // Set after placement, so later taps on this piece move it through movePiece
                // instead.
                redOnBoard1 = 1;
            } else {
                // movePiece draws the move, re-arms the roll button and returns the new count,
                // which replaces the stored progress.
                redProgress1 = movePiece(redProgress1, redPiece1);

            }
            // Kept for the capture check after the branches.
            img = redPiece1;
        }

        // The rest of the cases are very similarly to red1, the only difference between the cases is the piece type and the
        // offsets in the positions.

        else if (id == R.id.red2) {
            if (redOnBoard2 == 0) {
                int startPos = cellSize;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = boardOffsetY + cellSize * 6;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                redOnBoard2 = 1;
            } else {
                redProgress2 = movePiece(redProgress2, redPiece2);
            }
            img = redPiece2;
        } else if (id == R.id.red3) {
            if (redOnBoard3 == 0) {
                int startPos = cellSize;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = boardOffsetY + cellSize * 6;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                redOnBoard3 = 1;
            } else {
                redProgress3 = movePiece(redProgress3, redPiece3);
            }
            img = redPiece3;
        } else if (id == R.id.red4) {
            if (redOnBoard4 == 0) {
                int startPos = cellSize;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = boardOffsetY + cellSize * 6;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                redOnBoard4 = 1;
            } else {
                redProgress4 = movePiece(redProgress4, redPiece4);
            }
            img = redPiece4;
        } else if (id == R.id.green1) {
            if (greenOnBoard1 == 0) {
                // Green enters at column 8, row 1, which is track square 14.
                int startPos = cellSize * 8;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = boardOffsetY + cellSize;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                greenOnBoard1 = 1;
            } else {
                greenProgress1 = movePiece(greenProgress1, greenPiece1);
            }
            img = greenPiece1;
        } else if (id == R.id.green2) {
            if (greenOnBoard2 == 0) {
                int startPos = cellSize * 8;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = boardOffsetY + cellSize;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                greenOnBoard2 = 1;
            } else {
                greenProgress2 = movePiece(greenProgress2, greenPiece2);
            }
            img = greenPiece2;
        } else if (id == R.id.green3) {
            if (greenOnBoard3 == 0) {
                int startPos = cellSize * 8;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = boardOffsetY + cellSize;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                greenOnBoard3 = 1;
            } else {
                greenProgress3 = movePiece(greenProgress3, greenPiece3);
            }
            img = greenPiece3;
        } else if (id == R.id.green4) {
            if (greenOnBoard4 == 0) {
                int startPos = cellSize * 8;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = boardOffsetY + cellSize;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                greenOnBoard4 = 1;
            } else {
                greenProgress4 = movePiece(greenProgress4, greenPiece4);
            }
            img = greenPiece4;
        } else if (id == R.id.blue1) {
            if (blueOnBoard1 == 0) {
                // Blue enters at column 13, row 8, which is track square 27.
                int startPos = cellSize * 13;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = cellSize * 8 + boardOffsetY;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                blueOnBoard1 = 1;
            } else {
                blueProgress1 = movePiece(blueProgress1, bluePiece1);
            }
            img = bluePiece1;
        } else if (id == R.id.blue2) {
            if (blueOnBoard2 == 0) {
                int startPos = cellSize * 13;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = cellSize * 8 + boardOffsetY;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                blueOnBoard2 = 1;
            } else {
                blueProgress2 = movePiece(blueProgress2, bluePiece2);
            }
            img = bluePiece2;
        } else if (id == R.id.blue3) {
            if (blueOnBoard3 == 0) {
                int startPos = cellSize * 13;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = cellSize * 8 + boardOffsetY;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                blueOnBoard3 = 1;
            } else {
                blueProgress3 = movePiece(blueProgress3, bluePiece3);
            }
            img = bluePiece3;
        } else if (id == R.id.blue4) {
            if (blueOnBoard4 == 0) {
                int startPos = cellSize * 13;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = cellSize * 8 + boardOffsetY;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                blueOnBoard4 = 1;
            } else {
                blueProgress4 = movePiece(blueProgress4, bluePiece4);
            }
            img = bluePiece4;
        } else if (id == R.id.yellow1) {
            if (yellowOnBoard1 == 0) {
                // Yellow enters at column 6, row 13, which is track square 40.
                int startPos = cellSize * 6;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = cellSize * 13 + boardOffsetY;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                yellowOnBoard1 = 1;
            } else {
                yellowProgress1 = movePiece(yellowProgress1, yellowPiece1);
            }
            img = yellowPiece1;
        } else if (id == R.id.yellow2) {
            if (yellowOnBoard2 == 0) {
                int startPos = cellSize * 6;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = cellSize * 13 + boardOffsetY;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                yellowOnBoard2 = 1;
            } else {
                yellowProgress2 = movePiece(yellowProgress2, yellowPiece2);
            }
            img = yellowPiece2;
        } else if (id == R.id.yellow3) {
            if (yellowOnBoard3 == 0) {
                int startPos = cellSize * 6;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = cellSize * 13 + boardOffsetY;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                yellowOnBoard3 = 1;
            } else {
                yellowProgress3 = movePiece(yellowProgress3, yellowPiece3);
            }
            img = yellowPiece3;
        } else if (id == R.id.yellow4) {
            if (yellowOnBoard4 == 0) {
                int startPos = cellSize * 6;
                imgLP.leftMargin = startPos;
                imgLP.topMargin = cellSize * 13 + boardOffsetY;
                view.setLayoutParams(imgLP);
                refreshTurnIndicator();
                yellowOnBoard4 = 1;
            } else {
                yellowProgress4 = movePiece(yellowProgress4, yellowPiece4);
            }
            img = yellowPiece4;
        } else if (id == R.id.roll) {
            // Sets diceValue, which the piece taps that follow this roll use.
            int roll = rollDice();
            // turn2 holds the counter from before this roll. A piece that finishes restores it, so
            // the same colour keeps the turn.
            int turn2 = turnCounter;
            showDiceImage(roll);
            // Everything is locked first. The branches below unlock only the current colour's
            // eligible pieces, and they re-arm the roll button when none of them can move.
            disableAllPieces();
            rollButton.setClickable(false);

            // Conditionals for each player.
            if (turnCounter % 4 == 1) {

                // setOnClickListener also marks the piece clickable again after disableAllPieces;
                // this is how entered pieces become tappable.
                if (redOnBoard1 == 1) {
                    redPiece1.setOnClickListener(this);
                }
                if (redOnBoard2 == 1) {
                    redPiece2.setOnClickListener(this);
                }
                if (redOnBoard3 == 1) {
                    redPiece3.setOnClickListener(this);
                }
                if (redOnBoard4 == 1) {
                    redPiece4.setOnClickListener(this);
                }
                // A 1 makes every red piece tappable, for entering a base piece or moving an
                // entered one. It keeps the turn, because the counter is not advanced.
                if (diceValue == 1) {
                    redOneSeen = 1;
                    redPiece1.setOnClickListener(this);
                    redPiece2.setOnClickListener(this);
                    redPiece3.setOnClickListener(this);
                    redPiece4.setOnClickListener(this);
                } else if (diceValue == 6 && redOneSeen == 0 || diceValue == 2 || diceValue == 3 || diceValue == 4 || diceValue == 5) {
                    turnCounter++;
                }

                // Home-column step each red piece would reach. Progress 51 plus 6 gives 6, the
                // finish, and so does progress 53 (the second home cell) plus 4. Pieces in the
                // base (progress 1) or already finished (0) give negative values.
                newProgress1 = redProgress1 - 51 + diceValue;
                newProgress2 = redProgress2 - 51 + diceValue;
                newProgress3 = redProgress3 - 51 + diceValue;
                newProgress4 = redProgress4 - 51 + diceValue;

                // Exactly 6 finishes the piece during the roll itself, with no tap: the piece is
                // hidden, its progress zeroed, and turnCounter restored so red keeps the turn.
                if (newProgress1 == 6) {
                    redPiece1.setVisibility(View.INVISIBLE);
                    redProgress1 = 0;
                    refreshTurnIndicator();
                    turnCounter = turn2;
                }
                if (newProgress2 == 6) {
                    redPiece2.setVisibility(View.INVISIBLE);
                    redProgress2 = 0;
                    refreshTurnIndicator();
                    turnCounter = turn2;
                }
                if (newProgress3 == 6) {
                    redPiece3.setVisibility(View.INVISIBLE);
                    redProgress3 = 0;
                    refreshTurnIndicator();
                    turnCounter = turn2;
                }
                if (newProgress4 == 6) {
                    redPiece4.setVisibility(View.INVISIBLE);
                    redProgress4 = 0;
                    refreshTurnIndicator();
                    turnCounter = turn2;
                }
                // A step above 5 would go past the finish, so the piece is locked; hidden pieces
                // are locked too. Red needs no position test, because its totals pass 51 only
                // after the piece has turned into its home column.
                if (newProgress1 > 5 || redPiece1.getVisibility() == View.INVISIBLE) {
                    redPiece1.setClickable(false);
                }
                if (newProgress2 > 5 || redPiece2.getVisibility() == View.INVISIBLE) {
                    redPiece2.setClickable(false);
                }
                if (newProgress3 > 5 || redPiece3.getVisibility() == View.INVISIBLE) {
                    redPiece3.setClickable(false);
                }
                if (newProgress4 > 5 || redPiece4.getVisibility() == View.INVISIBLE) {
                    redPiece4.setClickable(false);
                }
                // Hand the roll button back unless a piece can be moved this turn.
                if ((!redPiece1.isClickable() && !redPiece2.isClickable() && !redPiece3.isClickable() && !redPiece4.isClickable())
                        || redOneSeen == 0) {
                    // Before redOneSeen is set, no red piece can have been entered, since entering
                    // needs a rolled 1, so the roll passes straight back. Otherwise the button
                    // stays locked until a piece is tapped and the entry branch or movePiece
                    // re-arms it.
                    refreshTurnIndicator();
                }
            }
            // If it's green's turn
            else if (turnCounter % 4 == 2) {

                if (greenOnBoard1 == 1) {
                    greenPiece1.setOnClickListener(this);
                }
                if (greenOnBoard2 == 1) {
                    greenPiece2.setOnClickListener(this);
                }
                if (greenOnBoard3 == 1) {
                    greenPiece3.setOnClickListener(this);
                }
                if (greenOnBoard4 == 1) {
                    greenPiece4.setOnClickListener(this);
                }
                if (diceValue == 1) {
                    greenOneSeen = 1;
                    greenPiece1.setOnClickListener(this);
                    greenPiece2.setOnClickListener(this);
                    greenPiece3.setOnClickListener(this);
                    greenPiece4.setOnClickListener(this);
                } else if (diceValue == 6 && greenOneSeen == 0 || diceValue == 2 || diceValue == 3 || diceValue == 4 || diceValue == 5) {
                    turnCounter++;
                }

                // Green's home column follows square 12. Progress 14 (a fresh piece on its start
                // square) plus 4 also gives 6, which is why the checks below also require the
                // piece to be in column 7 above the centre row.
                newProgress1 = greenProgress1 + diceValue - 12;
                newProgress2 = greenProgress2 + diceValue - 12;
                newProgress3 = greenProgress3 + diceValue - 12;
                newProgress4 = greenProgress4 + diceValue - 12;

                if (newProgress1 == 6) {
                    // A top above row 7 and a left equal to column 7 mean the upper arm of the
                    // middle column, where green's home cells lie.
                    if (greenPiece1.getTop() < (cellSize * 7 + boardOffsetY) && greenPiece1.getLeft() == cellSize * 7) {
                        greenPiece1.setVisibility(View.INVISIBLE);
                        greenProgress1 = 0;
                        refreshTurnIndicator();
                        turnCounter = turn2;
                    }
                }
                if (newProgress2 == 6) {
                    if (greenPiece2.getTop() < (cellSize * 7 + boardOffsetY) && greenPiece2.getLeft() == cellSize * 7) {
                        greenPiece2.setVisibility(View.INVISIBLE);
                        greenProgress2 = 0;
                        refreshTurnIndicator();
                        turnCounter = turn2;
                    }
                }
                if (newProgress3 == 6) {
                    if (greenPiece3.getTop() < (cellSize * 7 + boardOffsetY) && greenPiece3.getLeft() == cellSize * 7) {
                        greenPiece3.setVisibility(View.INVISIBLE);
                        greenProgress3 = 0;
                        refreshTurnIndicator();
                        turnCounter = turn2;
                    }
                }
                if (newProgress4 == 6) {
                    if (greenPiece4.getTop() < (cellSize * 7 + boardOffsetY) && greenPiece4.getLeft() == cellSize * 7) {
                        greenPiece4.setVisibility(View.INVISIBLE);
                        greenProgress4 = 0;
                        refreshTurnIndicator();
                        turnCounter = turn2;
                    }
                }
                // Only pieces in that column are locked for overshooting; a green piece elsewhere
                // on the track stays tappable even when its computed step exceeds 5.
                if (newProgress1 > 5 && greenPiece1.getTop() < (cellSize * 7 + boardOffsetY) && greenPiece1.getLeft() == cellSize * 7) {
                    greenPiece1.setClickable(false);
                } else if (greenPiece1.getVisibility() == View.INVISIBLE) {
                    greenPiece1.setClickable(false);
                }
                if (newProgress2 > 5 && greenPiece2.getTop() < (cellSize * 7 + boardOffsetY) && greenPiece2.getLeft() == cellSize * 7) {
                    greenPiece2.setClickable(false);
                } else if (greenPiece2.getVisibility() == View.INVISIBLE) {
                    greenPiece2.setClickable(false);
                }
                if (newProgress3 > 5 && greenPiece3.getTop() < (cellSize * 7 + boardOffsetY) && greenPiece3.getLeft() == cellSize * 7) {
                    greenPiece3.setClickable(false);
                } else if (greenPiece3.getVisibility() == View.INVISIBLE) {
                    greenPiece3.setClickable(false);
                }
                if (newProgress4 > 5 && greenPiece4.getTop() < (cellSize * 7 + boardOffsetY) && greenPiece4.getLeft() == cellSize * 7) {
                    greenPiece4.setClickable(false);
                } else if (greenPiece4.getVisibility() == View.INVISIBLE) {
                    greenPiece4.setClickable(false);
                }
                // Hand the roll button back unless a piece can be moved this turn.
                if ((!greenPiece1.isClickable() && !greenPiece2.isClickable() && !greenPiece3.isClickable() && !greenPiece4.isClickable())
                        || greenOneSeen == 0) {
                    // Returns the roll button when no green piece can move, or when green has not
                    // yet rolled a 1.
                    refreshTurnIndicator();
                }
            }
            // If it's blue's turn
            else if (turnCounter % 4 == 3) {

                if (blueOnBoard1 == 1) {
                    bluePiece1.setOnClickListener(this);
                }
                if (blueOnBoard2 == 1) {
                    bluePiece2.setOnClickListener(this);
                }
                if (blueOnBoard3 == 1) {
                    bluePiece3.setOnClickListener(this);
                }
                if (blueOnBoard4 == 1) {
                    bluePiece4.setOnClickListener(this);
                }
                if (diceValue == 1) {
                    blueOneSeen = 1;
                    bluePiece1.setOnClickListener(this);
                    bluePiece2.setOnClickListener(this);
                    bluePiece3.setOnClickListener(this);
                    bluePiece4.setOnClickListener(this);
                } else if (diceValue == 6 && blueOneSeen == 0 || diceValue == 2 || diceValue == 3 || diceValue == 4 || diceValue == 5) {
                    turnCounter++;
                }

                // Blue's home column follows square 25. For example, progress 28, its third home
                // cell, plus 3 gives 6.
                newProgress1 = blueProgress1 + diceValue - 25;
                newProgress2 = blueProgress2 + diceValue - 25;
                newProgress3 = blueProgress3 + diceValue - 25;
                newProgress4 = blueProgress4 + diceValue - 25;

                if (newProgress1 == 6) {
                    // A left beyond column 7 on row 7 means columns 8 to 14 of the middle row, the
                    // arm holding blue's home cells.
                    if (bluePiece1.getLeft() > cellSize * 7 && bluePiece1.getTop() == (cellSize * 7 + boardOffsetY)) {
                        bluePiece1.setVisibility(View.INVISIBLE);
                        turnCounter = turn2;
                        blueProgress1 = 0;
                        refreshTurnIndicator();
                    }
                }
                if (newProgress2 == 6) {
                    if (bluePiece2.getLeft() > cellSize * 7 && bluePiece2.getTop() == (cellSize * 7 + boardOffsetY)) {
                        bluePiece2.setVisibility(View.INVISIBLE);
                        blueProgress2 = 0;
                        turnCounter = turn2;
                        refreshTurnIndicator();
                    }
                }
                if (newProgress3 == 6) {
                    if (bluePiece3.getLeft() > cellSize * 7 && bluePiece3.getTop() == (cellSize * 7 + boardOffsetY)) {
                        bluePiece3.setVisibility(View.INVISIBLE);
                        turnCounter = turn2;
                        blueProgress3 = 0;
                        refreshTurnIndicator();
                    }
                }
                if (newProgress4 == 6) {
                    if (bluePiece4.getLeft() > cellSize * 7 && bluePiece4.getTop() == (cellSize * 7 + boardOffsetY)) {
                        bluePiece4.setVisibility(View.INVISIBLE);
                        turnCounter = turn2;
                        blueProgress4 = 0;
                        refreshTurnIndicator();
                    }
                }
                // As with green, only pieces on that arm are locked for overshooting.
                if (newProgress1 > 5 && bluePiece1.getLeft() > cellSize * 7 && bluePiece1.getTop() == (cellSize * 7 + boardOffsetY)) {
                    bluePiece1.setClickable(false);
                } else if (bluePiece1.getVisibility() == View.INVISIBLE) {
                    bluePiece1.setClickable(false);
                }
                if (newProgress2 > 5 && bluePiece2.getLeft() > cellSize * 7 && bluePiece2.getTop() == (cellSize * 7 + boardOffsetY)) {
                    bluePiece2.setClickable(false);
                } else if (bluePiece2.getVisibility() == View.INVISIBLE) {
                    bluePiece2.setClickable(false);
                }
                if (newProgress3 > 5 && bluePiece3.getLeft() > cellSize * 7 && bluePiece3.getTop() == (cellSize * 7 + boardOffsetY)) {
                    bluePiece3.setClickable(false);
                } else if (bluePiece3.getVisibility() == View.INVISIBLE) {
                    bluePiece3.setClickable(false);
                }
                if (newProgress4 > 5 && bluePiece4.getLeft() > cellSize * 7 && bluePiece4.getTop() == (cellSize * 7 + boardOffsetY)) {
                    bluePiece4.setClickable(false);
                } else if (bluePiece4.getVisibility() == View.INVISIBLE) {
                    bluePiece4.setClickable(false);
                }
                // Hand the roll button back unless a piece can be moved this turn.
                if ((!bluePiece1.isClickable() && (!bluePiece2.isClickable()) && (!bluePiece3.isClickable()) && (!bluePiece4.isClickable()))
                        || blueOneSeen == 0) {
                    refreshTurnIndicator();
                }
            }
            // If it's yellow's turn
            else if (turnCounter % 4 == 0) {

                if (yellowOnBoard1 == 1) {
                    yellowPiece1.setOnClickListener(this);
                }
                if (yellowOnBoard2 == 1) {
                    yellowPiece2.setOnClickListener(this);
                }
                if (yellowOnBoard3 == 1) {
                    yellowPiece3.setOnClickListener(this);
                }
                if (yellowOnBoard4 == 1) {
                    yellowPiece4.setOnClickListener(this);
                }
                if (diceValue == 1) {
                    yellowOneSeen = 1;
                    yellowPiece1.setOnClickListener(this);
                    yellowPiece2.setOnClickListener(this);
                    yellowPiece3.setOnClickListener(this);
                    yellowPiece4.setOnClickListener(this);
                } else if (diceValue == 6 && yellowOneSeen == 0 || diceValue == 2 || diceValue == 3 || diceValue == 4 || diceValue == 5) {
                    turnCounter++;
                }

                // Yellow's home column follows square 38. For example, progress 42, its fourth
                // home cell at row 10, plus 2 gives 6; a fresh yellow piece on square 40 rolling 4
                // also gives 6, so the position test below matters.
                newProgress1 = yellowProgress1 + diceValue - 38;
                newProgress2 = yellowProgress2 + diceValue - 38;
                newProgress3 = yellowProgress3 + diceValue - 38;
                newProgress4 = yellowProgress4 + diceValue - 38;

                if (newProgress1 == 6) {
                    // A top below row 6 and a left equal to column 7 mean the lower part of the
                    // middle column, where yellow's home cells lie.
                    if (yellowPiece1.getTop() > cellSize * 6 + boardOffsetY && yellowPiece1.getLeft() == cellSize * 7) {
                        yellowPiece1.setVisibility(View.INVISIBLE);
                        turnCounter = turn2;
                        yellowProgress1 = 0;
                        refreshTurnIndicator();
                    }
                }
                if (newProgress2 == 6) {
                    if (yellowPiece2.getTop() > cellSize * 6 + boardOffsetY && yellowPiece2.getLeft() == cellSize * 7) {
                        yellowPiece2.setVisibility(View.INVISIBLE);
                        turnCounter = turn2;
                        yellowProgress2 = 0;
                        refreshTurnIndicator();
                    }
                }
                if (newProgress3 == 6) {
                    if (yellowPiece3.getTop() > cellSize * 6 + boardOffsetY && yellowPiece3.getLeft() == cellSize * 7) {
                        yellowPiece3.setVisibility(View.INVISIBLE);
                        turnCounter = turn2;
                        yellowProgress3 = 0;
                        refreshTurnIndicator();
                    }
                }
                if (newProgress4 == 6) {
                    if (yellowPiece4.getTop() > cellSize * 6 + boardOffsetY && yellowPiece4.getLeft() == cellSize * 7) {
                        yellowPiece4.setVisibility(View.INVISIBLE);
                        turnCounter = turn2;
                        yellowProgress4 = 0;
                        refreshTurnIndicator();
                    }
                }
                // Only pieces in that column are locked for overshooting; hidden yellow pieces are
                // locked through the else branch.
                if (newProgress1 > 5 && yellowPiece1.getTop() > cellSize * 6 + boardOffsetY && yellowPiece1.getLeft() == cellSize * 7) {
                    yellowPiece1.setClickable(false);
                } else if (yellowPiece1.getVisibility() == View.INVISIBLE) {
                    yellowPiece1.setClickable(false);
                }
                if (newProgress2 > 5 && yellowPiece2.getTop() > cellSize * 6 + boardOffsetY && yellowPiece2.getLeft() == cellSize * 7) {
                    yellowPiece2.setClickable(false);
                } else if (yellowPiece2.getVisibility() == View.INVISIBLE) {
                    yellowPiece2.setClickable(false);
                }
                if (newProgress3 > 5 && yellowPiece3.getTop() > cellSize * 6 + boardOffsetY && yellowPiece3.getLeft() == cellSize * 7) {
                    yellowPiece3.setClickable(false);
                } else if (yellowPiece3.getVisibility() == View.INVISIBLE) {
                    yellowPiece3.setClickable(false);
                }
                if (newProgress4 > 5 && yellowPiece4.getTop() > cellSize * 6 + boardOffsetY && yellowPiece4.getLeft() == cellSize * 7) {
                    yellowPiece4.setClickable(false);
                } else if (yellowPiece4.getVisibility() == View.INVISIBLE) {
                    yellowPiece4.setClickable(false);
                }
                // Hand the roll button back unless a piece can be moved this turn.
                if ((!yellowPiece1.isClickable() && (!yellowPiece2.isClickable()) && (!yellowPiece3.isClickable()) && (!yellowPiece4.isClickable()))
                        || yellowOneSeen == 0) {
                    refreshTurnIndicator();
                }
            }
        }

        // Runs after the move, so img's margins already hold its new cell when other pieces are
        // compared against them.
        if (img != null) {
            nudgeOverlappingPieces(img);
        }

        // Checked after every click, roll or piece: a colour has won once all four of its pieces
        // are hidden, and the text goes to GameOver under the extra key winner.
        Intent gameEnd = new Intent(Game.this, GameOver.class);
        // Red wins when all four red pieces have finished and been hidden in the roll handler.
        if (redPiece1.getVisibility() == View.INVISIBLE && redPiece2.getVisibility() == View.INVISIBLE && redPiece3.getVisibility() == View.INVISIBLE && redPiece4.getVisibility() == View.INVISIBLE) {
            gameEnd.putExtra("winner", "Red win");
            startActivity(gameEnd);
        }

        if (greenPiece1.getVisibility() == View.INVISIBLE && greenPiece2.getVisibility() == View.INVISIBLE && greenPiece3.getVisibility() == View.INVISIBLE && greenPiece4.getVisibility() == View.INVISIBLE) {
            gameEnd.putExtra("winner", "Green win");
            startActivity(gameEnd);
        }

        if (bluePiece1.getVisibility() == View.INVISIBLE && bluePiece2.getVisibility() == View.INVISIBLE && bluePiece3.getVisibility() == View.INVISIBLE && bluePiece4.getVisibility() == View.INVISIBLE) {
            gameEnd.putExtra("winner", "Blue win");
            startActivity(gameEnd);
        }

        if (yellowPiece1.getVisibility() == View.INVISIBLE && yellowPiece2.getVisibility() == View.INVISIBLE && yellowPiece3.getVisibility() == View.INVISIBLE && yellowPiece4.getVisibility() == View.INVISIBLE) {
            gameEnd.putExtra("winner", "Yellow win");
            startActivity(gameEnd);
        }

    } // End of onClick() method






} // End of Game file

// When two pieces of different colour are on the same square, the piece that was there before goes back to its original position,
// leaving the piece which was just played.
// For example, if green was played and then played again, it would go to a different position, and then red is next to go and lands on the same position.
// So the original green piece goes back to the starting green position.
