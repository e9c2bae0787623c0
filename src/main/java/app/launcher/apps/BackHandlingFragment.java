package app.launcher.apps;

import androidx.fragment.app.Fragment;

public class BackHandlingFragment extends Fragment {
    /**
     * Handle back press in fragment
     * @return true if the back press was consumed
     */
    public boolean handleBackPress() {
        return false;
    }
    /**
     * These defaults return false, so subclasses override only the back paths they consume.
     */
    public boolean handleDialogBack() {
        return false;
    }

}
