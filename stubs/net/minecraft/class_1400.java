// Stand-in for Minecraft's nearest-attackable-target goal.
package net.minecraft;

import java.util.function.Predicate;

public class class_1400 {
    final Predicate<class_1309> predicate;

    /**
     * Every argument but the predicate is ignored, unlike Minecraft's goal, which also uses the
     * target class, chance, sight and reach.
     */
    public class_1400(class_1308 mob, Class<?> targetType, int targetChance, boolean mustSee, boolean mustReach, Predicate<class_1309> predicate) {
        this.predicate = predicate;
    }

    public boolean canTarget(class_1309 target) { return predicate == null || predicate.test(target); }
}
