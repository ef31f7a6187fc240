package nullchecks;

import kotlin.jvm.internal.Intrinsics;

/** The layer rows' names for Kotlin's null checks; each hands on to Intrinsics. */
public final class NullChecks {
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
