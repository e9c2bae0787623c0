// Stand-in for the Kotlin standard library's parameter null check (Kotlin is not on the class
// path).
package checks;

public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
