/*
 * Supplies an empty FrameLayout so the add tab's position has a page. As a BaseFragment it still
 * pops its own child back stack on back.
 */
package app.mainmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.mainmenu.base.BaseFragment;

// The empty page behind the add tab.
public class BlankFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }
}
