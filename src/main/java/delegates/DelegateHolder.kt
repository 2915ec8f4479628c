package delegates

/**
 * Declares an empty singleton object with no members or state.
 */
internal object DelegateHolder
