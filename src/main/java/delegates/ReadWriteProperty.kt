package delegates

import reflect.Invocable

/**
 * R is contravariant, so a delegate for Any? serves any receiver type.
 */
public interface ReadWriteProperty<in R, T> {

    fun getValue(thisRef: R, property: Invocable<*>): T

    fun setValue(thisRef: R, property: Invocable<*>, value: T)
}
