/*
 * Turns taps on RecyclerView rows into OnItemClickListener calls that pass the tapped child and
 * its layout position. A GestureDetector whose onSingleTapUp returns true recognises a single tap.
 * onInterceptTouchEvent feeds events to the detector and intercepts only the event that completes
 * a tap, so scrolls and other gestures are not intercepted.
 */
package com.uh.rdsp.diseasearea.upload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 添加RecyclerView的Item点击处理事件
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{

    private OnItemClickListener itemClickListener;
    GestureDetector gestureDetector;

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
        gestureDetector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){

            /*
            用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发。
	        onSingleTapUp：用户（独自）轻触触摸屏后，由1个MotionEvent ACTION_UP触发。
	       	但张开手指接触TouchScreen后滑动手指，不算轻触，此语句不被调用。
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                return true;
            }
        });

    }

    /**
     * 拦截触摸事件后，就不会再传递到子View
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(),e.getY());
        // Because of the short-circuit order, the detector sees only events that land on a child,
        // and only while a listener is set.
        if(childView != null && itemClickListener!=null &&gestureDetector.onTouchEvent(e)){
            itemClickListener.onItemClick(childView,rv.getChildLayoutPosition(childView));
            // Returning true claims the event, so it does not reach the child views.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
