/*
 * Empty class holding no state, with only a no-argument constructor.
 */
package app.ui.settings;

public class PlaceholderHolder {
    public PlaceholderHolder() {
    }
}
