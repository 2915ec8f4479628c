/*
 * Empty interface, covariant in R, so Projectable<Sub> is also a Projectable<Super>.
 */
package reflect

public interface Projectable<out R>
