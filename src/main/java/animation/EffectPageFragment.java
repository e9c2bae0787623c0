package animation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A page of the transition preview: a plain panel with its page number, so the effect between
 * the two preview pages can be seen.
 */
public class EffectPageFragment extends Fragment {

    public static EffectPageFragment newInstance(int page) {
        return withPage(new EffectPageFragment(), page);
    }

    static EffectPageFragment withPage(EffectPageFragment fragment, int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The panel colour, six hex digits without '#'.
     */
    String pageColor() {
        return "1BA1E2";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getContext());
        page.setBackgroundColor(Color.parseColor("#" + pageColor()));
        page.setGravity(Gravity.CENTER);
        page.setTextColor(Color.WHITE);
        page.setTextSize(48);
        page.setText(String.valueOf(getArguments().getInt("page") + 1));
        return page;
    }
}
