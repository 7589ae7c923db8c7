/*
 * Draws a Ludo-style board of 15 by 15 square cells, square and centred vertically in the view,
 * every time the view is drawn. onDraw works out the cell size and vertical offsets from the
 * canvas size and stores them in the public fields. It then rebuilds every paint and draws in
 * layers: background shade, four corner home boxes, grey arm cells, lane end cells, middle lane
 * cells and home circles. Each fill is followed by a stroke of the same rectangle, so the black
 * outlines stay on top.
 */
package com.example.floyd.ludogame.ludo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CanvasBoardDraw extends View {
    public CanvasBoardDraw(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    /**
     * Geometry and paints are public and are overwritten on every draw, so they only hold valid
     * values once onDraw has run.
     */
    public int boardWidth;
    public int topOffset;
    public int bottomOffset;
    public int cellSize;
    /**
     * Loop counter shared by both drawing loops in onDraw.
     */
    public int index;

    public Paint redPaint;
    public Paint greenPaint;
    public Paint yellowPaint;
    public Paint bluePaint;

    public Paint strokePaint;
    public Paint greyFillPaint;
    public Paint clearPaint;
    public Paint shadePaint;
    public Paint circleFillPaint;


    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        boardWidth = c.getWidth();
        int boardHeight = c.getHeight();
        // Integer division, so any remainder is dropped: a 1000 px wide canvas gives cells of 66
        // px and a grid 990 px wide, while the right home boxes still reach boardWidth - 8.
        cellSize = boardWidth/15;
        // The board is as tall as it is wide, so the leftover height is split above and below. For
        // 1080 by 1920: cellSize 72, topOffset 420, bottomOffset 1500. A canvas wider than tall
        // makes topOffset negative and the board is cut off at top and bottom.
        topOffset = (boardHeight - boardWidth)/2;
        bottomOffset = (boardHeight + boardWidth)/2;

        // Prepare colour fill paints
        redPaint = new Paint();
        greenPaint = new Paint();
        yellowPaint = new Paint();
        bluePaint = new Paint();
        redPaint.setColor(0xffff0000);
        greenPaint.setColor(0xff00ff00);
        yellowPaint.setColor(0xffffff00);
        bluePaint.setColor(0xff0000ff);

        // Prepare strokePaint
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(0xff000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Prepare greyFillPaint
        greyFillPaint = new Paint();
        greyFillPaint.setColor(0xffcccccc);
        greyFillPaint.setStyle(Paint.Style.FILL);
        // Prepare clearPaint
        clearPaint = new Paint();
        clearPaint.setColor(0x00000000);
        clearPaint.setStyle(Paint.Style.FILL);
        // Prepare shadePaint
        shadePaint = new Paint();
        // Only the alpha is set, so the default black colour is drawn at a faint 0x10 opacity.
        shadePaint.setAlpha(0x10);
        shadePaint.setStyle(Paint.Style.FILL);
        // Prepare circleFillPaint
        circleFillPaint = new Paint();
        circleFillPaint.setColor(0xffcccccc);
        circleFillPaint.setStyle(Paint.Style.FILL);

        // Draw shade
        c.drawRect(0, topOffset, boardWidth, bottomOffset, shadePaint);
        // Draw coloured home boxes
        c.drawRect(cellSize * 0 + 8, topOffset + cellSize * 0 + 8, cellSize * 6 - 8, topOffset + cellSize * 6 - 8, redPaint);
        c.drawRect(cellSize * 9 + 8, topOffset + cellSize * 0 + 8, boardWidth - 8, topOffset + cellSize * 6 - 8, greenPaint);
        c.drawRect(cellSize * 0 + 8, topOffset + cellSize * 9 + 8, cellSize * 6 - 8, bottomOffset - 8, yellowPaint);
        c.drawRect(cellSize * 9 + 8, topOffset + cellSize * 9 + 8, boardWidth - 8, bottomOffset - 8, bluePaint);
        // Stroke coloured home boxes
        c.drawRect(cellSize * 0 + 8, topOffset + cellSize * 0 + 8, cellSize * 6 - 8, topOffset + cellSize * 6 - 8, strokePaint);
        c.drawRect(cellSize * 9 + 8, topOffset + cellSize * 0 + 8, boardWidth - 8, topOffset + cellSize * 6 - 8, strokePaint);
        c.drawRect(cellSize * 0 + 8, topOffset + cellSize * 9 + 8, cellSize * 6 - 8, bottomOffset - 8, strokePaint);
        c.drawRect(cellSize * 9 + 8, topOffset + cellSize * 9 + 8, boardWidth - 8, bottomOffset - 8, strokePaint);

        // Draw grey fill boxes
        for(index = 0; index <= 5; index++)
        {
            // Draw left arm grey fill boxes
            c.drawRect(cellSize * index, topOffset + cellSize * 6, cellSize * index + cellSize, topOffset + cellSize * 7, greyFillPaint);
            c.drawRect(cellSize * index, topOffset + cellSize * 8, cellSize * index + cellSize, topOffset + cellSize * 9, greyFillPaint);
            // Draw right arm grey fill boxes
            c.drawRect(cellSize * index + cellSize * 9, topOffset + cellSize * 6, cellSize * index + cellSize * 10, topOffset + cellSize * 7, greyFillPaint);
            c.drawRect(cellSize * index + cellSize * 9, topOffset + cellSize * 8, cellSize * index + cellSize * 10, topOffset + cellSize * 9, greyFillPaint);
            // Stroke left arm grey fill boxes
            c.drawRect(cellSize * index, topOffset + cellSize * 6, cellSize * index + cellSize, topOffset + cellSize * 7, strokePaint);
            c.drawRect(cellSize * index, topOffset + cellSize * 8, cellSize * index + cellSize, topOffset + cellSize * 9, strokePaint);
            // Stroke right arm grey fill boxes
            c.drawRect(cellSize * index + cellSize * 9, topOffset + cellSize * 6, cellSize * index + cellSize * 10, topOffset + cellSize * 7, strokePaint);
            c.drawRect(cellSize * index + cellSize * 9, topOffset + cellSize * 8, cellSize * index + cellSize * 10, topOffset + cellSize * 9, strokePaint);
            // Draw top arm grey fill boxes
            c.drawRect(cellSize * 6, topOffset + cellSize * index, cellSize * 7, topOffset + cellSize * index + cellSize, greyFillPaint);
            c.drawRect(cellSize * 8, topOffset + cellSize * index, cellSize * 9, topOffset + cellSize * index + cellSize, greyFillPaint);
            // Draw bottom arm grey fill boxes
            c.drawRect(cellSize * 6, topOffset + cellSize * index + cellSize * 9, cellSize * 7, topOffset + cellSize * index + cellSize * 10, greyFillPaint);
            c.drawRect(cellSize * 8, topOffset + cellSize * index + cellSize * 9, cellSize * 9, topOffset + cellSize * index + cellSize * 10, greyFillPaint);
            // Stroke top arm grey fill boxes
            c.drawRect(cellSize * 6, topOffset + cellSize * index, cellSize * 7, topOffset + cellSize * index + cellSize, strokePaint);
            c.drawRect(cellSize * 8, topOffset + cellSize * index, cellSize * 9, topOffset + cellSize * index + cellSize, strokePaint);
            // Stroke bottom arm grey fill boxes
            c.drawRect(cellSize * 6, topOffset + cellSize * index + cellSize * 9, cellSize * 7, topOffset + cellSize * index + cellSize * 10, strokePaint);
            c.drawRect(cellSize * 8, topOffset + cellSize * index + cellSize * 9, cellSize * 9, topOffset + cellSize * index + cellSize * 10, strokePaint);
        }

        // Draw grey end boxes of the middle lanes
        c.drawRect(0, topOffset + cellSize * 7, cellSize, topOffset + cellSize * 8, greyFillPaint);
        c.drawRect(cellSize * 7, topOffset + cellSize * 14, cellSize * 8, topOffset + cellSize * 15, greyFillPaint);
        c.drawRect(cellSize * 14, topOffset + cellSize * 7, cellSize * 15, topOffset + cellSize * 8, greyFillPaint);
        c.drawRect(cellSize * 7, topOffset + cellSize * 0, cellSize * 8, topOffset + cellSize * 1, greyFillPaint);
        // Stroke grey end boxes of the middle lanes
        c.drawRect(0, topOffset + cellSize * 7, cellSize, topOffset + cellSize * 8, strokePaint);
        c.drawRect(cellSize * 7, topOffset + cellSize * 14, cellSize * 8, topOffset + cellSize * 15, strokePaint);
        c.drawRect(cellSize * 14, topOffset + cellSize * 7, cellSize * 15, topOffset + cellSize * 8, strokePaint);
        c.drawRect(cellSize * 7, topOffset + cellSize * 0, cellSize * 8, topOffset + cellSize * 1, strokePaint);

        // Draw clear boxes
        for(index = 0; index <= 4; index++)
        {
            // clearPaint has zero alpha, so under the default blending its fill leaves the shade
            // below unchanged. These cells differ from the grey ones only in having no fill
            // colour.
            c.drawRect(cellSize * index + cellSize * 1, topOffset + cellSize * 7, cellSize * index + cellSize * 2, topOffset + cellSize * 8, clearPaint); // Left clear
            c.drawRect(cellSize * 7, topOffset + cellSize * 9 + cellSize * index, cellSize * 8, topOffset + cellSize * 10 + cellSize * index, clearPaint); // bottom clear
            c.drawRect(cellSize * index + cellSize * 9, topOffset + cellSize * 7, cellSize * index + cellSize * 10, topOffset + cellSize * 8, clearPaint); // right clear
            c.drawRect(cellSize * 7, topOffset + cellSize * 1 + cellSize * index, cellSize * 8, topOffset + cellSize * 2 + cellSize * index, clearPaint); // top clear
            // Stroke clear boxes
            c.drawRect(cellSize * index + cellSize * 1, topOffset + cellSize * 7, cellSize * index + cellSize * 2, topOffset + cellSize * 8, strokePaint); // Left clear
            c.drawRect(cellSize * 7, topOffset + cellSize * 9 + cellSize * index, cellSize * 8, topOffset + cellSize * 10 + cellSize * index, strokePaint); // bottom clear
            c.drawRect(cellSize * index + cellSize * 9, topOffset + cellSize * 7, cellSize * index + cellSize * 10, topOffset + cellSize * 8, strokePaint); // right clear
            c.drawRect(cellSize * 7, topOffset + cellSize * 1 + cellSize * index, cellSize * 8, topOffset + cellSize * 2 + cellSize * index, strokePaint); // top clear
        }

        // Draw grey fill circle
        c.drawCircle(cellSize * 3, topOffset + cellSize * 3, cellSize * 3 -20, circleFillPaint);
        c.drawCircle(cellSize * 3, topOffset + cellSize * 3, cellSize * 3 -20, strokePaint);

        c.drawCircle(cellSize * 12, topOffset + cellSize * 3, cellSize * 3 -20, circleFillPaint);
        c.drawCircle(cellSize * 12, topOffset + cellSize * 3, cellSize * 3 -20, strokePaint);

        // The bottom circles are placed from bottomOffset. This matches topOffset + 12 cells only
        // when the width divides evenly by 15 and the leftover height is even.
        c.drawCircle(cellSize * 3, bottomOffset - cellSize * 3, cellSize * 3 -20, circleFillPaint);
        c.drawCircle(cellSize * 3, bottomOffset - cellSize * 3, cellSize * 3 -20, strokePaint);

        c.drawCircle(cellSize * 12, bottomOffset - cellSize * 3, cellSize * 3 -20, circleFillPaint);
        c.drawCircle(cellSize * 12, bottomOffset - cellSize * 3, cellSize * 3 -20, strokePaint);

    }


}
