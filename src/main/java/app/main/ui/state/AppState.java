/*
 * A counter that MainFragment raises and HintTabIconListener reads; it resets when the process
 * ends.
 */
package app.main.ui.state;

// State kept for the whole process: how often the own profile's hint has shown.
public class AppState {
    public static int hintCount;
}
