package com.torvifen.warehouse.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.Objects;

/**
 * Binding adapters the generated bindings call.
 */
public class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        // Hidden views are GONE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves the text alone when it already shows the value, so the text watcher and the cursor
     * are not disturbed while typing.
     */
    public static void setIntText(EditText view, Integer value) {
        // Compares parsed values, not text. For example, typed "007" parses to 7, so a value of 7
        // leaves it as typed; "-" parses to null and is kept for a null value.
        if (!Objects.equals(getIntText(view), value)) {
            view.setText(value != null ? String.valueOf(value) : "");
        }
    }

    /**
     * Null when the text is empty or not a number.
     */
    public static Integer getIntText(EditText view) {
        try {
            // Values outside the int range, such as 3000000000, also give null.
            return Integer.valueOf(view.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static void setItems(RecyclerView view, List items) {
        // With no adapter, or one that is not ListUpdatable, the list is ignored.
        if (view.getAdapter() instanceof ListUpdatable) {
            ((ListUpdatable) view.getAdapter()).updateItems(items);
        }
    }
}
