/*
 * Combines a one-argument function with vararg invocation, conversion and a Stage form.
 */
package reflect

public interface Invertible<T, R> : (T) -> R, Invocable<R> {
    public fun convert(value: T): R

    public interface Stage<T, R> : (T) -> R, Invocable.Step

    public fun toStage(): Stage<T, R>
}
