package animation;

/**
 * The second page of the transition preview, in another colour than the first.
 */
public class AltEffectPageFragment extends EffectPageFragment {

    public static AltEffectPageFragment newInstance(int page) {
        return (AltEffectPageFragment) withPage(new AltEffectPageFragment(), page);
    }

    @Override
    String pageColor() {
        return "F0A30A";
    }
}
