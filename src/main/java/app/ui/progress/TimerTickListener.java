/*
 * Callback interface with one method, onTick, taking a long millisecond count.
 */
package app.ui.progress;

public interface TimerTickListener {
    void onTick(long millisUntilFinished);
}
