/*
 * Installs two handlers at the head of the class_1400 constructor that takes a class_1308 mob, a
 * target type, an int, two flags and a predicate. Each handler swaps the predicate argument
 * through LocalRef for a wrapper that first rejects certain targets and otherwise defers to the
 * caller's predicate. The first handler wraps it for every mob except class_1642 and class_3763.
 * The second wraps it only when the mob is a class_1439.
 */
package welmedor.focused_village_golems.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import java.util.function.Predicate;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_3763;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import welmedor.focused_village_golems.helper.Helper;

/**
 * Because the handlers run at CTOR_HEAD and write the argument slot, the constructor body receives
 * the wrapped predicate instead of the caller's.
 */
@Mixin(class_1400.class)
class NearestAttackableTargetGoalMixin {
    // Wraps the target predicate so that mobs ignore golems that were not created by a player.
    @Inject(at = @At("CTOR_HEAD"),
            method = "<init>(Lnet/minecraft/class_1308;Ljava/lang/Class;IZZLjava/util/function/Predicate;)V")
    private void cancelMobsTargetingVillageGolems(
            class_1308 mob,
            Class<?> targetType,
            int targetChance,
            boolean mustSee,
            boolean mustReach,
            @Nullable Predicate<class_1309> originalPredicate,
            CallbackInfo callbackInfo,
            @Local(argsOnly = true) LocalRef<Predicate<class_1309>> localRef
    ) {
        // Mobs of class_1642 or class_3763 keep their original predicate untouched.
        if (mob instanceof class_1642) return;
        if (mob instanceof class_3763) return;
        localRef.set(target -> {
            // True only for a class_1439 target whose method_6496 returns false, and any such
            // target is rejected.
            var isApplicable = Helper.iife(() -> {
                if (target instanceof class_1439 targetGolem) {
                    if (targetGolem.method_6496()) return false;
                    return true;
                }
                return false;
            });
            if (isApplicable) return false;
            // A null originalPredicate accepts everything else, so a class_1439 target with
            // method_6496 true is accepted.
            return Helper.testNullablePredicate(originalPredicate, target);
        });
    }

    // Wraps the target predicate of golems not created by a player so they skip mobs
    // that are not targeting such a golem or a villager.
    @Inject(at = @At("CTOR_HEAD"),
            method = "<init>(Lnet/minecraft/class_1308;Ljava/lang/Class;IZZLjava/util/function/Predicate;)V")
    private void cancelVillageGolemsTargetingMobs(
            class_1308 mob,
            Class<?> targetType,
            int targetChance,
            boolean mustSee,
            boolean mustReach,
            @Nullable Predicate<class_1309> originalPredicate,
            CallbackInfo callbackInfo,
            @Local(argsOnly = true) LocalRef<Predicate<class_1309>> localRef
    ) {
        // The lambda captures golem, so method_6496 is re-read on each test, not fixed at
        // construction.
        if (mob instanceof class_1439 golem) {
            localRef.set(target -> {
                var isApplicable = Helper.iife(() -> {
                    // While method_6496 is true, the golem falls straight through to the original
                    // predicate.
                    if (golem.method_6496()) return false;
                    if (target instanceof class_1642) return false;
                    if (target instanceof class_3763) return false;
                    // A class_1308 target stays eligible only if method_5968 returns a class_1439
                    // with method_6496 false, or a class_1646; a null result rejects it.
                    if (target instanceof class_1308 targetMob) {
                        if (targetMob.method_5968() instanceof class_1439 golemTarget) {
                            if (!golemTarget.method_6496()) return false;
                        }
                        if (targetMob.method_5968() instanceof class_1646) return false;
                        return true;
                    }
                    // Targets that are not class_1308 are judged by the original predicate alone.
                    return false;
                });
                if (isApplicable) return false;
                return Helper.testNullablePredicate(originalPredicate, target);
            });
        }
    }
}
