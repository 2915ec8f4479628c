/*
 * Joins Projectable and Invertible into one interface that adds no members.
 */
package reflect

public interface Transformer<T, R> : Projectable<R>, Invertible<T, R> {
}
