/*
 * Draws a vertical index strip of '#' and A to Z, one letter per equal-height row, and turns
 * touches on it into letter selections. dispatchTouchEvent maps the touch's y to a row, stores it
 * in selectIndex and reports either the letter or a release to an OnTouchAssortListener. Then
 * invalidate makes onDraw repaint, enlarging and recolouring the selected row. All three
 * constructors convert the same dp values to pixels, so spacing and text size follow screen
 * density.
 */
package com.mivator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.mivator.ui.util.DensityUtility;

public class AssortButton extends Button {
	
	/**
	 * This order fixes the row order on screen and the index mapping used in dispatchTouchEvent;
	 * it holds 27 entries.
	 */
	private String[] assortCharArray = {"#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	private Paint paint = new Paint();
    private OnTouchAssortListener onTouchListener;
    /**
     * -1 means no letter is selected, so onDraw highlights none.
     */
    private int selectIndex = -1;
    private int offSet;
    private int textSize;
    private int selectedTextSize;
    
    public AssortButton(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.offSet = DensityUtility.dip2px(context, 3f);
        this.textSize = DensityUtility.dip2px(context, 12f);
        this.selectedTextSize = DensityUtility.dip2px(context, 15f);
    }
    public AssortButton(Context context, AttributeSet attrs){
        super(context,attrs);
        this.offSet = DensityUtility.dip2px(context, 3f);
        this.textSize = DensityUtility.dip2px(context, 12f);
        this.selectedTextSize = DensityUtility.dip2px(context, 15f);
    }
    public AssortButton(Context context){
        super(context);
        this.offSet = DensityUtility.dip2px(context, 3f);
        this.textSize = DensityUtility.dip2px(context, 12f);
        this.selectedTextSize = DensityUtility.dip2px(context, 15f);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener mListener){
        this.onTouchListener = mListener;
    }
    
    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        //获取宽度、高度
        int width = this.getWidth();
        int height = this.getHeight();
        //单个字母的高度
        int interval = height / assortCharArray.length;
        for(int i = 0;i < assortCharArray.length;i++){
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(Color.BLACK);//设置未选中字母的颜色
            paint.setTextSize(textSize);
            if(i == selectIndex){
                paint.setColor(Color.parseColor("#3399ff"));//设置被选中的字母的颜色
                paint.setFakeBoldText(true);
                paint.setTextSize(selectedTextSize);
            }
            //x坐标该字母绘制在...
            float xPosition = width / 2 - paint.measureText(assortCharArray[i]) / 2;
            //y坐标
            float yPosition = interval * i + interval - offSet;
            canvas.drawText(assortCharArray[i], xPosition, yPosition, paint);
            // The reset clears the highlight colour, fake bold and size, and the loop sets the
            // base style again on each pass, so only the selected letter is styled.
            paint.reset();
        }
    }

   

    /**
     * 事件处理回调接口
     */
    public interface OnTouchAssortListener{
        public void onTouchAssort(String string);
        public void onTouchAssortUp();
    }

	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        //点击y坐标所占总高度的比例*assortCharArray.length后取整数->点击了第几个字母
        int i = (int)(y / getHeight() * assortCharArray.length);
        if(i < assortCharArray.length && i >= 0){
            switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                selectIndex = i;
                if(onTouchListener != null){
                    onTouchListener.onTouchAssort(assortCharArray[selectIndex]);
                }
                break;
            case MotionEvent.ACTION_UP:
            	if(onTouchListener != null){
                    onTouchListener.onTouchAssortUp();
                }
                selectIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE:
            	// The callback fires only when the row changes, so dragging within one letter does
            	// not repeat it.
            	if(selectIndex != i){
	                selectIndex = i;
	                if(onTouchListener != null){
	                    onTouchListener.onTouchAssort(assortCharArray[selectIndex]);
	                }
            	}
                break;
            }
        }else{
            // A touch above the strip or past its last row is treated like a release for any
            // action: the selection is cleared and onTouchAssortUp fires.
            selectIndex = -1;
            if(onTouchListener != null){
                onTouchListener.onTouchAssortUp();
            }
        }
        invalidate();
        // Consuming every event keeps the later MOVE and UP events coming to this view; because
        // super is never called, Button's own click handling does not run.
        return true;
    }

}
