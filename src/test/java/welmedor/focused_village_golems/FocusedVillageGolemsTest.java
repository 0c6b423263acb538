/*
 * Tests, through the goal's canTarget check, the targeting rules the mod's mixins are expected to
 * apply. A plain mob may not target a golem unless the golem was player-built, while creepers and
 * raiders still may. A golem that was not player-built may target a plain mob only while that mob
 * is hunting a villager or the golem itself. Other targets are left unchanged.
 */
package welmedor.focused_village_golems;

import static org.junit.Assert.*;

import net.minecraft.*;
import org.junit.Test;

public class FocusedVillageGolemsTest {
    class_1439 golem = new class_1439(), playerBuiltGolem = new class_1439();
    { playerBuiltGolem.playerCreated = true; }

    static boolean canTarget(class_1308 mob, class_1309 target) {
        return new class_1400(mob, class_1309.class, 10, true, false, null).canTarget(target);
    }

    static class_1308 hunting(class_1309 target) {
        class_1308 mob = new class_1308();
        mob.target = target;
        return mob;
    }

    @Test
    public void mobsIgnoreVillageGolems() {
        assertFalse(canTarget(new class_1308(), golem));
        assertTrue(canTarget(new class_1308(), playerBuiltGolem));
        assertTrue(canTarget(new class_1642(), golem));
        assertTrue(canTarget(new class_3763(), golem));
    }

    @Test
    public void villageGolemsDefendOnlyTheVillage() {
        assertTrue(canTarget(golem, hunting(new class_1646())));
        assertTrue(canTarget(golem, hunting(golem)));
        assertFalse(canTarget(golem, new class_1308()));
        assertTrue(canTarget(golem, new class_1642()));
        assertTrue(canTarget(golem, new class_3763()));
        assertTrue(canTarget(golem, new class_1309()));
        assertTrue(canTarget(playerBuiltGolem, new class_1308()));
        // A goal predicate that rejects everything must still decide the result, even against a
        // mob that is hunting the golem.
        assertFalse(new class_1400(golem, class_1309.class, 10, true, false, target -> false).canTarget(hunting(golem)));
    }
}
