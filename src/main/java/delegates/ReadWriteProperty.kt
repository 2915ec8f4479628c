/*
 * Defines the getter and setter operators that a delegated read-write property uses.
 */
package delegates

import kotlin.reflect.KProperty

public interface ReadWriteProperty<in R, T> {

    operator fun getValue(thisRef: R, property: KProperty<*>): T

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T)
}
