/*
 * A custom view that draws a ring and a progress arc showing progress out of max, with an optional
 * percentage label in the middle. Setters store colours, widths and the style, which take effect
 * on the next draw. Only setProgress asks for a redraw, through postInvalidate, so it can be
 * called off the UI thread. onDraw takes both centre coordinates and the radius from the width
 * alone.
 */
package com.talbeza.adlime.core.internal.creative.vast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {

    private Paint paint = new Paint();
    private int circleColor = 0xFFFDBA14; // 小圆颜色
    private int circleProgressColor = 0xFFFC8B0D; // 小圆进度颜色

    private int textColor = 0xFF00FF00; // 百分几颜色
    private float textSize = 15;  //百分几进度字体大小
    private float roundWidth = 5; // 小圆圈宽度

    private int max = 100;  //进度条最大值
    private int progress;//当前进度
    private boolean textIsDisplayable = true;//是否显示百分比
    /**
     * 0 draws a hollow arc, 1 a filled sector, and 2 an arc centred on the bottom over a filled
     * base circle; any other value draws only the ring.
     */
    private int style;//实心或者空心样式

    /**
     * There is no Context-only constructor, so the view is built by layout inflation or with an
     * explicit AttributeSet.
     */
    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centre = getWidth() / 2;//获取圆心坐标
        // Half the stroke width is subtracted so the stroke stays inside the view: a width of 100
        // with roundWidth 6 gives centre 50 and radius 47.
        int radius = (int) (centre - roundWidth / 2);//圆环的半径

        // 小圆圈
        paint.setColor(circleColor);//设置没有进度的小圆颜色
        // Only style 2 fills the base circle; all other styles draw it as an outline.
        if(style == 2)
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        else
            paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth); // 设置小圆圈宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        paint.setStrokeWidth(roundWidth); // 设置圆弧宽度
        paint.setColor(circleProgressColor);  //设置进度颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  //  用于定义的圆弧的形状和大小的界限

        // Sweeps start at 0 degrees (three o'clock) and run clockwise, with integer maths:
        // progress 25 of max 100 gives 90 degrees.
        switch (style) {
            case 0:{ // 空心
                paint.setStyle(Paint.Style.STROKE);
                // This guard avoids dividing by zero when max is 0.
                if(max != 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case 1:{ // 实心
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Styles 1 and 2 draw nothing when progress is zero.
                if(progress !=0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
            case 2:{
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if(progress !=0) {
                    //起始角使圆弧以底部为中心对称
                    float startAngle;
                    int angle = 360*progress/max/2;
                    // Starting half a sweep before 90 degrees centres the arc on the bottom.
                    // Progress 25 of 100 gives angle 45 and start 45, covering 45 to 135. Progress
                    // 75 gives angle 135 and start 315, covering 315 to 585.
                    startAngle = angle < 90 ? Math.abs(90-angle) : 360 - Math.abs(90-angle);
                    canvas.drawArc(oval, startAngle, 360 * progress / max, false, paint);  //根据进度画圆弧
                }
                break;
            }
        }
        // Resetting the stroke width keeps the ring's width from being applied to the text.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        // The label is hidden at 0 percent, including after truncation: progress 1 of max 200 is
        // 0.5 percent, which becomes 0.
        if(textIsDisplayable && percent != 0){
            // Moving the baseline down by half the text size roughly centres the glyphs on the
            // vertical centre.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
        }
    }
    public synchronized int getMax() {
        return max;
    }
    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted, and onDraw's style 0 then skips the arc.
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped: with max 30, setProgress(45) stores 30.
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable){
        this.textIsDisplayable = textIsDisplayable;
    }

    public void setStyle(int style){
        this.style = style;
    }

}
