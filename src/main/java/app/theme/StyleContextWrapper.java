package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.attrs.ThemeAttrs;

/*
 * StyleContextWrapper
 *
 * Создаёт Context, обёрнутый в нужный стиль темы,
 * используя ContextThemeWrapper из AppCompat.
 */

public abstract class StyleContextWrapper {

    /**
     * Атрибуты, в которых может быть задана тема:
     *   android:theme и ThemeAttrs.WINDOW_THEME
     */
    private static final int[] THEME_ATTRS = new int[]{
            android.R.attr.theme,
            ThemeAttrs.WINDOW_THEME
    };

    /**
     * Атрибут с идентификатором стиля.
     */
    private static final int[] STYLE_ID_ATTRS = new int[]{
            ThemeAttrs.STYLE_ID
    };

    /**
     * Получаем тему из атрибутов; android:theme имеет приоритет.
     */
    private static int readThemeOverride(Context c, AttributeSet attrs) {
        // Indices 0 and 1 follow the order of THEME_ATTRS, so reordering the array changes which
        // attribute wins.
        TypedArray a = c.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidTheme = a.getResourceId(0, 0);
        int widgetTheme = a.getResourceId(1, 0);
        a.recycle();

        // A resource id of 0 means the attribute is absent. android:theme wins whenever it is set,
        // and WINDOW_THEME is only a fallback.
        return (androidTheme != 0) ? androidTheme : widgetTheme;
    }

    /**
     * Получаем идентификатор стиля из атрибутов.
     */
    private static int readStyleId(Context c, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike the theme lookup, this one also consults defStyleAttr and defStyleRes, so the
        // style id can come from a default style rather than the tag itself.
        TypedArray a = c.obtainStyledAttributes(attrs, STYLE_ID_ATTRS, defStyleAttr, defStyleRes);
        int styleId = a.getResourceId(0, 0);
        a.recycle();
        return styleId;
    }

    /**
     * Основная функция — возвращает Context с применёнными стилями.
     */
    public static Context wrapWithStyle(Context c, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // --- 1) STYLE ID ---
        int styleId = readStyleId(c, attrs, defStyleAttr, defStyleRes);

        // Проверяем, не был ли уже обёрнут контекст этим стилем
        boolean isAlreadyWrapped =
                (c instanceof ContextThemeWrapper) &&
                        ((ContextThemeWrapper) c).getThemeResId() == styleId;

        // With no style id, or when c is already a wrapper for this exact style, c comes back
        // unchanged and the theme override is not applied again.
        if (styleId != 0 && !isAlreadyWrapped) {
            // --- 2) создаём обёртку через ContextThemeWrapper ---
            Context wrapped = new ContextThemeWrapper(c, styleId);

            // --- 3) применяем тему из атрибутов, если она задана ---
            int themeOverride = readThemeOverride(c, attrs);
            // force=true lets the override replace values that styleId already put into the
            // wrapper's theme.
            if (themeOverride != 0)
                wrapped.getTheme().applyStyle(themeOverride, true);

            return wrapped;
        }

        // если стиль не задан или уже применён → просто возвращаем как есть
        return c;
    }
}
