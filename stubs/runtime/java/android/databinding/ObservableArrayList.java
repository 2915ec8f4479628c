// Stand-in for the data-binding runtime's android.databinding.ObservableArrayList (the app only
// uses it as a list; nothing registers list-change callbacks).
package android.databinding;

import java.util.ArrayList;

/**
 * Sends no list-change callbacks, unlike the library's ObservableArrayList.
 */
public class ObservableArrayList<T> extends ArrayList<T> {
}
