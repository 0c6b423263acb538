package welmedor.focused_village_golems.helper;

import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public final class Helper {
    private Helper() {
    }

    // A missing predicate accepts everything.
    public static <T> boolean testNullablePredicate(@Nullable Predicate<T> predicate, T obj) {
        // Null means no extra filter, so the wrapping predicates fall back to accepting the
        // target.
        if (predicate == null) return true;
        return predicate.test(obj);
    }

    // Evaluates the supplier immediately and returns its result.
    public static <T> T iife(Supplier<? extends T> supplier) {
        // Lets a lambda body with early returns yield a value inline.
        return supplier.get();
    }
}
