/*
 * ListView that can draw a SectionScrollOverlay above its rows and let that overlay take touch
 * events first. Fast scrolling is off by default: enabling it creates the overlay, and disabling
 * it hides and drops the overlay. While the overlay exists it receives the adapter, size changes
 * and every draw call. Touches it does not consume go to a lazily created fling GestureDetector
 * and then to normal ListView handling.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

public class Lpaqiotreasu1 extends ListView { 
	SectionScrollOverlay fastScrollOverlay = null;
	/**
	 * Replaces the framework's own fast-scroll state; isFastScrollEnabled reports this flag rather
	 * than ListView's.
	 */
	private boolean fastScrollEnabled = false;
	private GestureDetector gestureDetector = null;
	public Lpaqiotreasu1(Context context) {
		super(context);
	}
	public Lpaqiotreasu1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public Lpaqiotreasu1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFastScrollEnabled() {
		return fastScrollEnabled;
	}
	
	/*
	 * If you want section scrolling, this must be enabled. By default, it is turned off.
	 */
	@Override
	public void setFastScrollEnabled(boolean enabled) {
		fastScrollEnabled = enabled;
		if (fastScrollEnabled) {
			// An existing overlay is reused, so enabling twice keeps a single instance.
			if (fastScrollOverlay == null) {
				// Create the section scroll overlay
				this.fastScrollOverlay =  new SectionScrollOverlay(getContext(), this);
			}
		} else {
			if (fastScrollOverlay != null) {
				// Remove the overlay
				this.fastScrollOverlay.hide();
				this.fastScrollOverlay = null;
			}
		}
	}
	@Override
	public void draw(Canvas canvas) {
		// The overlay is drawn after super.draw, so it sits on top of the list rows.
		super.draw(canvas);
		if (fastScrollOverlay != null) {
			fastScrollOverlay.draw(canvas);
		}

	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The overlay gets the first chance at each event. When it consumes the event, neither the
		// gesture detector nor the ListView sees it.
		final boolean result = ((fastScrollOverlay != null) && (fastScrollOverlay.handleTouch(event)));
		if (!result) {
			if(this.gestureDetector == null) {
				this.gestureDetector = new GestureDetector(getContext(), new FlingListener(this));
			}
			// The detector sees each event before super.onTouchEvent, so flings are recognized
			// alongside normal scrolling.
			gestureDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		} else {
			return result;
		}
		
	}

	/**
	 * This is an overload taking SimpleAdapter, not an override of setAdapter(ListAdapter). Only
	 * calls whose argument is typed SimpleAdapter reach the overlay, and an overlay created after
	 * this call never receives the adapter.
	 */
	public void setAdapter(SimpleAdapter adapter) {

		super.setAdapter(adapter);
		if (fastScrollOverlay != null) {
			this.fastScrollOverlay.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if (fastScrollOverlay != null) {
			// An overlay created after the last size change gets no bounds until the view is
			// resized again.
			this.fastScrollOverlay.setBounds(width, height, oldWidth, oldHeight);
		}
	}


}
