package app.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Draws the waveform as connected line segments across the whole view. Each segment takes 4
 * floats: x0, y0, x1, y1.
 */
public class VisualizerView extends View {
    public Paint paint; //paint used to draw the waveform
    public byte[] waveform; //bytes that are used to draw the waveform
    public float[] points;// array of horizontal and vertical coordinates for drawLines() method
    public Rect bounds = new Rect();//used to store the current width and height of the View

    public VisualizerView(Context context) {
        super(context);
        paint = new Paint(); //initialize paint
        waveform = null; //initialize waveform
        paint.setStrokeWidth(3f);//set stroke width
        paint.setAntiAlias(false);//disable enti-aliasing
        paint.setColor(Color.rgb(85, 128, 255));//waveform pixels will be blue
    }
    @Override
    public void onDraw(Canvas canvas) {//method called when the view is refreshed
        super.onDraw(canvas);
        if (waveform == null) { //check it the waveform is null
            return;//do nothing
        }

        // The array only grows, so a shorter waveform reuses the larger one.
        if (points == null || points.length < waveform.length * 4) {//check if the array is null or the array is not big enugh to contain all the waveform bytes/pixels.
            points = new float[waveform.length * 4];//if so, re-initiate the array with a bigger size
        }
        bounds.set(0, 0, getWidth(), getHeight());//getting the height and width of the view
        // Fewer than 2 samples draw no segments, which also avoids dividing by zero below.
        for (int i = 0; i < waveform.length - 1; i++) {//looping through the waveform byte[] array
            // Integer arithmetic: with width 1000 and 1024 samples, x for i=1 is 1000/1023 = 0.
            points[i * 4] = bounds.width() * i / (waveform.length - 1);//getting x coordinates of current waveform byte/pixel
            // Adding 128 and casting back to byte flips the top bit, then ±128 scales to half the
            // height. With height 200, stored 0 draws at y 0 and stored -64 draws at y 150.
            points[i * 4 + 1] = bounds.height() / 2 + (((byte) (waveform[i] + 128)) * (bounds.height() / 2) / 128);//getting y coordinates of current waveform byte/pixel
            points[i * 4 + 2] = bounds.width() * (i + 1) / (waveform.length - 1);//getting x coordinates of next waveform byte/pixel
            points[i * 4 + 3] = bounds.height() / 2 + (((byte) (waveform[i + 1] + 128)) * (bounds.height() / 2) / 128);//getting y coordinates of next waveform byte/pixel
        }
        canvas.drawLines(points, paint);//drawing the lines onto canvas

    }
    public void setVisualizerColor(ColorDrawable color){
        paint.setColor(color.getColor());//changing the color of the visualizer dynamically
    }
}
