/*
 * When run, removes action_type from the static intent that MainMenuActivity keeps, so a later
 * read of that intent finds no pending action.
 */
package app.mainmenu;

import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;

// Forgets the notification's action once its chat is open, so the menu does not open it again.
public class MessageNotificationRunnable implements Runnable {

    public MainMenuFragment fragment;

    public MessageNotificationRunnable(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainMenuActivity.intent.removeExtra("action_type");
    }
}
