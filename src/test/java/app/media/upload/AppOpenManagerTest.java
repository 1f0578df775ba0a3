package app.media.upload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.telrador.status.tanatan.Accounts.Login_A;
import com.telrador.status.tanatan.simpleClasses.TicTic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void noAppOpenAdLoadsSoNoneShowsOnStart() {
        Login_A activity = Robolectric.buildActivity(Login_A.class).setup().get();
        assertNull(TicTic.instance.appOpenManager.appOpenAd);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
