/*
 * Back-press hook; returning true means the press was consumed.
 */
package app.mainmenu.base;

public interface BackPressHandler {
    boolean onBackPressed();
}
