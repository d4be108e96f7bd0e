package datepicker.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * If this listener is attached to a window whose {@link MotionEvent}s should be re-directed to
 * a Dialog's window and whose dialog window size and location is represented by a given {@link
 * Rect}, it re-dispatches the touch events falling outside the window and its dialog to the dialog.
 */
public class OutsideTouchListener implements View.OnTouchListener {
  public final Dialog dialog;
  public final int left;
  public final int top;
  public final int touchSlop;

  /**
   * Only the rect's top-left corner is kept. The dialog's size is read from its content view on
   * each touch.
   */
  public OutsideTouchListener(Dialog dialog, Rect outsideRect) {
    this.dialog = dialog;
    left = outsideRect.left;
    top = outsideRect.top;
    ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
    touchSlop = viewConfiguration.getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Dialog bounds in v's coordinates: the window offset plus the content view's position and
    // size.
    View dialogView = v.findViewById(android.R.id.content);
    int dialogLeft = left + dialogView.getLeft();
    int dialogRight = dialogLeft + dialogView.getWidth();
    int dialogTop = top + dialogView.getTop();
    int dialogBottom = dialogTop + dialogView.getHeight();
    RectF dialogRect = new RectF(dialogLeft, dialogTop, dialogRight, dialogBottom);
    if (!dialogRect.contains(event.getX(), event.getY())) {
      MotionEvent eventCopy = MotionEvent.obtain(event);
      if (event.getAction() == MotionEvent.ACTION_UP) {
        // Report a release outside the dialog as ACTION_OUTSIDE.
        eventCopy.setAction(MotionEvent.ACTION_OUTSIDE);
      }
      // Below API 28 the copy becomes a down event at (-touchSlop - 1, -touchSlop - 1), just
      // beyond the slop, so the dialog counts it as outside its bounds. This replaces the
      // ACTION_OUTSIDE set above.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        eventCopy.setAction(MotionEvent.ACTION_DOWN);
        eventCopy.setLocation(-touchSlop - 1, -touchSlop - 1);
      }
      v.performClick();
      return dialog.onTouchEvent(eventCopy);
    }
    // Touches inside the dialog are left to v.
    return false;
  }
}
