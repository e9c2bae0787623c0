package sdk.gate;

import java.lang.reflect.Field;

import impl.ProviderFactory;

import modern.ModernProvider;

import provider.Provider;

/**
 * An extension to {@link ProviderFactory} which overrides {@link #createProvider()} to return {@link ModernProvider}
 * if the platform SDK level is at least 34 or cannot be determined.
 */
public class SdkGatedProvider extends ProviderFactory {

  private static final class SdkLevel {
    public static final SdkLevel INSTANCE = new SdkLevel();

    /**
     * The platform SDK level, or null if it cannot be read or is not positive.
     */
    public static final Integer sdkInt;

    static {
      Integer level;
      try {
        // Reflection lets this run on a plain JVM without android.os.Build; any failure there,
        // even an Error, leaves level null.
        final Class<?> buildCls = Class.forName("android.os.Build$VERSION");
        final Field sdkIntField = buildCls.getField("SDK_INT");
        final Object sdkIntObject = sdkIntField.get(null);
        level = (sdkIntObject instanceof Integer) ? ((Integer) (sdkIntObject)) : null;
      } catch (Throwable e) {
        level = null;
      }
      // Zero, negative or non-Integer values also become null, which isSdkAtLeast treats as the
      // newest platform.
      sdkInt = (level != null && level > 0) ? level : null;
    }
  }

  private boolean isSdkAtLeast(int sdkLevel) {
    final Integer sdkInt = SdkLevel.sdkInt;
    return sdkInt == null || sdkInt >= sdkLevel;  // in JVM, assume the latest platform APIs exist
  }

  @Override
  public Provider createProvider() {
    return isSdkAtLeast(34) ? new ModernProvider() : super.createProvider();
  }
}
