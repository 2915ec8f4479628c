/*
 * Appends one element to an Appendable as text, preferring a given transform, then a direct
 * CharSequence or Char append, and otherwise toString.
 */
package text

import java.io.IOException

private class TextAppender {

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        internal fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
            when {
                transform != null -> append(transform(element))
                // A null element also matches this nullable check and goes to append(null).
                element is CharSequence? -> append(element)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }
    }
}
