package app.layout;

/**
 * LauncherItem - Модель данных элемента: метка, приоритет, путь
 * и флаги выбора и видимости.
 */

public class LauncherItem {
    /**
     * Целочисленный приоритет элемента.
     */
    private int priority;

    /**
     * Текстовая метка элемента.
     */
    private String label;

    /**
     * Путь, связанный с элементом.
     */
    private String path;

    /**
     * Флаг выбора элемента.
     */
    private boolean selected;

    /**
     * Флаг видимости элемента.
     */
    private boolean visible;

    /**
     * Возвращает приоритет элемента.
     *
     * @return целочисленный приоритет
     */
    public int getPriority() {
        // A new item has priority 0, null label and path, and both flags false until the setters
        // run.
        return priority;
    }

    /**
     * Возвращает текстовую метку элемента.
     *
     * @return строка label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Возвращает путь, связанный с элементом.
     *
     * @return строка path
     */
    public String getPath() {
        return path;
    }

    /**
     * Возвращает статус выбранности элемента.
     *
     * @return true, если выбран; иначе false
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Возвращает флаг видимости элемента.
     *
     * @return true, если элемент видим
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Устанавливает приоритет элемента.
     *
     * @param priority значение приоритета
     */
    public void setPriority(int priority) {
        // Any int is accepted. Nothing in this class bounds or orders priorities.
        this.priority = priority;
    }

    /**
     * Устанавливает статус выбранности.
     *
     * @param selected true, если элемент выбран
     */
    public void setSelected(boolean selected) {
        // The selected and visible flags are independent, so an item can be selected while hidden.
        this.selected = selected;
    }

    /**
     * Устанавливает флаг видимости.
     *
     * @param visible true, если элемент видим
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Устанавливает текстовую метку элемента.
     *
     * @param label новая метка (текст)
     */
    public void setLabel(String label) {
        // The value is stored as given, including null. No setter here validates its input.
        this.label = label;
    }

    /**
     * Устанавливает путь, связанный с этим элементом.
     *
     * @param path путь
     */
    public void setPath(String path) {
        this.path = path;
    }
}
