/*
 * Adds a trailing clear icon to the AppCompat edit text. A text watcher shows the icon while there
 * is text and hides it when the text is empty. The touch handler treats a finger lifted over the
 * icon's area as a request to empty the field.
 */
package com.torvifen.warehouse.ui.base.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text that shows a clear icon at its end while it holds text; touching the icon empties
 * it.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Bounds are set by hand because setCompoundDrawablesRelative draws a drawable with its
        // existing bounds, and without them the icon would have no size.
        clearIcon = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including programmatic setText and the clear in
                // onTouchEvent, so the icon stays in step with the text either way.
                showClearIcon(s.length() > 0);
            }
        });
    }

    private void showClearIcon(boolean visible) {
        // Slot 2 is the end drawable, and the start, top and bottom drawables are passed back
        // unchanged.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only while the icon is shown and only on release. The hit strip is measured
        // from the right edge: with width 400, right padding 16 and an icon 48 wide, any lift at x
        // >= 336 clears the text.
        if (getCompoundDrawablesRelative()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            // Returning true consumes the event, so the touch is not also handled as a cursor
            // placement.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
