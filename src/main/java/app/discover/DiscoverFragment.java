/*
 * Discover tab whose search field swaps the main menu container for a new SearchFragment with
 * slide animations; back undoes the swap.
 */
package app.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.telrador.status.tanatan.R;

import app.mainmenu.base.BaseFragment;
import app.search.ui.SearchFragment;
import app.util.StringUtils;

// The Discover page: its search field opens SearchFragment over the main menu.
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        view.findViewById(R.id.discover_search).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        openSearch();
    }

    /**
     * Public so it can be called from outside the click handler; each call pushes a new
     * SearchFragment, so repeated calls stack several entries on the back stack.
     */
    public void openSearch() {
        FragmentTransaction transaction = StringUtils.beginTransaction(getActivity().getSupportFragmentManager(), R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
        // Adding to the back stack before the commit is what lets back undo the replace and bring
        // the previous content of MainMenuFragment back.
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, new SearchFragment());
        transaction.commit();
    }
}
