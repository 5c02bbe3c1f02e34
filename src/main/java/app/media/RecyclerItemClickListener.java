/*
 * Turns touches on a RecyclerView into item click and long-press callbacks that carry the adapter
 * position. A GestureDetector reads each intercepted event. A completed single tap makes
 * onInterceptTouchEvent report a click and take the event. A long press is reported from the
 * detector's own callback for the view under the touch.
 */
package app.media;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public ItemClickCallback listener;
    public GestureDetector gestureDetector;

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
        void onItemLongClick(View view,int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickCallback listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true on the up event
                // that ends a single tap, which is the click test in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (childView != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                    // The position is -1 when no holder is found, and getAdapterPosition itself
                    // gives -1 while the adapter has changes not yet laid out.
                    RecyclerItemClickListener.this.listener.onItemLongClick(childView, holder != null ? holder.getAdapterPosition() : -1);
                }
            }
        });
    }



    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(),e.getY());

        // The detector only sees events that land over a child while a listener is set, because
        // the checks short-circuit before it is called.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = view.getChildViewHolder(childView);
            listener.onItemClick(childView, holder != null ? holder.getAdapterPosition() : -1);
            // Returning true intercepts the event, so the item view does not also handle this tap.
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent1) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }


}
