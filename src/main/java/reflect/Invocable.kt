/*
 * Extends vararg invocation with a nested Step marker built on ReflectiveBase.
 */
package reflect

public interface Invocable<R> : VarargCall<R> {
    public interface Step : ReflectiveBase
}
