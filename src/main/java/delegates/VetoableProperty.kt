package delegates

import reflect.Invocable

public abstract class VetoableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: Invocable<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: Invocable<*>, value: T) {
        val oldValue = this.value
        // A false result leaves the stored value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // Runs after the store, so getValue already returns the new value.
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: Invocable<*>, oldValue: T, newValue: T): Boolean = true

    protected open fun afterChange(property: Invocable<*>, oldValue: T, newValue: T): Unit {}
}
