/*
 * Empty interface without members, usable only as a marker type.
 */
package reflect

public interface ReflectiveBase
