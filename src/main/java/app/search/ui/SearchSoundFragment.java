package app.search.ui;

import androidx.fragment.app.Fragment;

public class SearchSoundFragment extends Fragment {
    public final String type;

    public SearchSoundFragment(String type) {
        this.type = type;
    }
}
