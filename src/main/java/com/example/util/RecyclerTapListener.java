/*
 * Turns touches on a RecyclerView into item click and long-press callbacks that carry the touched
 * child and its adapter position. onInterceptTouchEvent feeds events to a GestureDetector, whose
 * callbacks decide which callback fires. It always returns false, so scrolling and the child views
 * still get every touch.
 */
package com.example.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTapListener implements RecyclerView.OnItemTouchListener{

    private GestureDetector gestureDetector;
    private ItemClickListener listener;

    public RecyclerTapListener(Context context, final RecyclerView recyclerView, final ItemClickListener click){
        listener=click;

        gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report true for the up event
                // of a single tap, and that result triggers onItemClick below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION when the child has
                // no adapter position.
                View childView=recyclerView.findChildViewUnder(e.getX(),e.getY());
                if(childView != null && listener != null){
                    listener.onItemLongClick(childView,recyclerView.getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View childView=rv.findChildViewUnder(e.getX(),e.getY());
        // Because of short-circuiting, the detector only sees events over a child while a listener
        // is set. A press that starts over empty space never reaches it.
        if(childView != null && listener != null && gestureDetector.onTouchEvent(e)){
            listener.onItemClick(childView,rv.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface ItemClickListener{
        void onItemClick(View v,int position);
        void onItemLongClick(View v,int position);
    }

}
