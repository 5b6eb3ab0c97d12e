/*
 * An empty final class with no fields or methods.
 */
package app.lighter.ui.state;

public final class Reserved {
}
