/*
 * Declares an empty class with no fields or behaviour.
 */
package app.ping;

public class EmptyHolder {
}
