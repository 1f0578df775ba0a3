package app.search.ui;

import androidx.fragment.app.Fragment;

public class SearchTabFragment extends Fragment {
    public final String type;

    public SearchTabFragment(String type) {
        this.type = type;
    }
}
