/*
 * Draws a section index bar along the right edge of a ListView whose adapter implements
 * SectionIndexer, plus a large label box for the section being touched. It attaches nothing
 * itself: the owner must call setBounds on size changes, draw when the list paints and handleTouch
 * with its touch events. fadeAlpha and state are shared with OverlayHandler, which steps the fade;
 * VISIBLE fades in, REVEALING holds, HIDING fades out, and IDLE draws nothing and ignores touches.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SectionScrollOverlay {
    /**
     * The codes must keep the order IDLE < VISIBLE < REVEALING < HIDING, as setState rejects
     * anything outside IDLE to HIDING.
     */
    static final int HIDING = 3;
    static final int IDLE = 0;
    static final int REVEALING = 2;
    static final int VISIBLE = 1;
    /**
     * Fade level from 0 to 1, written by OverlayHandler and setState and read by draw.
     */
    float fadeAlpha;
    ListView listView;
    int state;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private SectionIndexer indexer;
    private float overlayPadding;
    private RectF bounds;
    private float barWidth;
    private float density;
    private boolean dragging;
    private float padding;
    /**
     * Section under the finger while dragging, or -1; the label box is drawn only while it is 0 or
     * more.
     */
    private int selectedIndex;
    private float scaledDensity;
    private String[] sections;
    private int viewHeight;
    private int viewWidth;

    /**
     * Sizes scale with density: with density 2 the bar is 40 px wide, the padding 20 px and the
     * label box padding 10 px. The overlay starts fading in at once through show().
     */
    public SectionScrollOverlay(final Context context, final ListView listview) {
        this.state = IDLE;
        this.selectedIndex = -1;
        this.dragging = false;
        this.listView = null;
        this.indexer = null;
        this.sections = null;
        this.handler = new OverlayHandler(this);
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listview;
        // If the list has no SectionIndexer adapter yet, indexer and sections stay null: draw
        // stops after the state check and no touch is claimed.
        this.setAdapter(this.listView.getAdapter());
        this.barWidth = 20.0f * this.density;
        this.padding = 10.0f * this.density;
        this.overlayPadding = 5.0f * this.density;
        this.show();
    }

    @SuppressLint("ResourceAsColor")
    public void draw(final Canvas canvas) {
        if (this.state != IDLE) {
            final Paint paint = new Paint();
            paint.setColor(0);
            paint.setAlpha((int) (64.0f * this.fadeAlpha));
            paint.setAntiAlias(true);
            if (this.sections != null && this.sections.length > 0) {
                if (this.selectedIndex >= 0) {
                    final Paint boxPaint = new Paint();
                    boxPaint.setColor(-16777216);
                    boxPaint.setAlpha(96);
                    boxPaint.setAntiAlias(true);
                    boxPaint.setShadowLayer(3.0f, 0.0f, 0.0f, Color.argb(64, 0, 0, 0));
                    final Paint letterPaint = new Paint();
                    letterPaint.setColor(-1);
                    letterPaint.setAntiAlias(true);
                    letterPaint.setTextSize(50.0f * scaledDensity);
                    // The label box is a square whose side is the text's line height plus twice
                    // overlayPadding, centered in the view; the letter is centered horizontally
                    // inside it.
                    final float textWidth = letterPaint.measureText(this.sections[this.selectedIndex]);
                    final float textHeight = overlayPadding * 2.0f + letterPaint.descent() - letterPaint.ascent();
                    final RectF boxRect = new RectF((viewWidth - textHeight) / 2.0f, (viewHeight - textHeight) / 2.0f, (viewWidth - textHeight) / 2.0f + textHeight, (viewHeight - textHeight) / 2.0f + textHeight);
                    canvas.drawRoundRect(boxRect, 5.0f * density, 5.0f * density, boxPaint);
                    canvas.drawText(this.sections[this.selectedIndex], boxRect.left + (textHeight - textWidth) / 2.0f - 1.0f, boxRect.top + overlayPadding - letterPaint.ascent() + 1.0f, letterPaint);
                }
                final Paint sectionPaint = new Paint();
                sectionPaint.setColor(Color.parseColor("#ff2570ba"));
                sectionPaint.setFakeBoldText(true);
                // Letter alpha follows fadeAlpha, e.g. 0.5 gives 127; the box above keeps a fixed
                // alpha.
                sectionPaint.setAlpha((int) (255.0f * this.fadeAlpha));
                sectionPaint.setAntiAlias(true);
                sectionPaint.setTextSize(12.0f * this.scaledDensity);
                // Each section gets an equal slice of the bar minus padding at both ends. Example
                // with density 2 and a view 840 px tall: bounds run 20 to 820, so 26 sections get
                // (800 - 40) / 26, about 29.2 px each.
                final float sectionHeight = (this.bounds.height() - this.padding * 2.0f) / this.sections.length;
                final float verticalOffset = (sectionHeight - (sectionPaint.descent() - sectionPaint.ascent())) / 2.0f;
                for (int i = 0; i < this.sections.length; ++i) {
                    final float textWidth = (this.barWidth - sectionPaint.measureText(this.sections[i])) / 2.0f;
                    canvas.drawText(this.sections[i], this.bounds.left + textWidth, this.bounds.top + this.padding + i * sectionHeight + verticalOffset - sectionPaint.ascent(), sectionPaint);
                }
            }
        }
    }

    public boolean handleTouch(final MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A down on the bar is claimed only when the overlay is not idle and the adapter
                // has a section index. It jumps the list straight to that section.
                if (this.state != IDLE && this.indexer != null && this.isInside(me.getX(), me.getY())) {
                    this.setState(REVEALING);
                    this.dragging = true;
                    this.selectedIndex = this.getSectionForY(me.getY());
                    this.listView.setSelection(this.indexer.getPositionForSection(this.selectedIndex));
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting the finger ends the drag and removes the label box, but the state stays
                // REVEALING and the event is not consumed.
                if (this.dragging) {
                    this.dragging = false;
                    this.selectedIndex = -1;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once a drag has started, every move is consumed even outside the bar, but the
                // list only jumps while the finger is over it.
                if (this.dragging) {
                    if (this.isInside(me.getX(), me.getY())) {
                        this.selectedIndex = this.getSectionForY(me.getY());
                        this.listView.setSelection(this.indexer.getPositionForSection(this.selectedIndex));
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    public void hide() {
    }

    /**
     * Only a SectionIndexer adapter replaces the index; any other adapter, or null, keeps the
     * previous one. getSections must return an actual String[] array or the cast throws
     * ClassCastException.
     */
    public void setAdapter(final Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            this.indexer = (SectionIndexer) adapter;
            this.sections = (String[]) this.indexer.getSections();
        }
    }

    /**
     * The old width and height are ignored. The bar hugs the right edge: with width 480, padding
     * 20 and bar 40 it runs from 420 to 460. This must run before
     * draw or touch, which read bounds.
     */
    public void setBounds(final int width, final int height, final int oldWidth, final int oldHeight) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.bounds = new RectF(width - this.padding - this.barWidth, this.padding, width - this.padding, height - this.padding);
    }

    public void show() {
        if (this.state == IDLE) {
            this.setState(VISIBLE);
        }
    }

    /**
     * Maps a y to a section index, clamped to the first and last. Continuing the example above,
     * with top 20 and padding 20, y = 100 gives (100 - 40) / 29.2 = 2.05, so section 2; y below 40
     * gives 0 and y from 800 on gives 25.
     */
    private int getSectionForY(final float y) {
        if (this.sections == null || this.sections.length == 0 || y < this.bounds.top + this.padding) {
            return 0;
        }
        if (y >= this.bounds.top + this.bounds.height() - this.padding) {
            return this.sections.length - 1;
        }
        return (int) ((y - this.bounds.top - this.padding) / ((this.bounds.height() - 2.0f * this.padding) / this.sections.length));
    }

    /**
     * Only the bar's left edge is checked horizontally, so any x from bounds.left to the view's
     * right edge, padding included, counts as inside.
     */
    private boolean isInside(final float x, final float y) {
        return x >= this.bounds.left && y >= this.bounds.top && y <= this.bounds.top + this.bounds.height();
    }

    /**
     * Removing pending what-0 messages first keeps at most one fade step queued; the time is on
     * the uptime clock the handler uses.
     */
    void scheduleFade(final long delay) {
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }

    /**
     * VISIBLE restarts the fade-in from 0 at once; HIDING starts the fade-out from 1 after 3000
     * ms; IDLE and REVEALING cancel any queued step, so the current alpha holds.
     */
    void setState(final int newState) {
        if (newState < IDLE || newState > HIDING) {
            return;
        }
        this.state = newState;
        switch (this.state) {
            case IDLE: {
                this.handler.removeMessages(0);
                break;
            }
            case VISIBLE: {
                this.fadeAlpha = 0.0f;
                this.scheduleFade(0L);
                break;
            }
            case REVEALING: {
                this.handler.removeMessages(0);
                break;
            }
            case HIDING: {
                this.fadeAlpha = 1.0f;
                this.scheduleFade(3000L);
                break;
            }
            default:
                break;
        }
    }
}
