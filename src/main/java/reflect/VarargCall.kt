/*
 * Lets implementers be called like a function with any number of nullable arguments.
 */
package reflect

public interface VarargCall<R> {
    public operator fun invoke(vararg args: Any?): R
}
