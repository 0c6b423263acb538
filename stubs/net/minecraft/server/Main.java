// Stand-in for the game: mobs choose whom to attack.
package net.minecraft.server;

import net.minecraft.*;

/**
 * Unlike the game's real server entry point, this stub only prints four canTarget results.
 */
public class Main {
    public static void main(String[] args) {
        class_1308 zombie = new class_1308(), golem = new class_1439();
        zombie.target = new class_1646();
        show("zombie -> village golem", zombie, golem);
        show("creeper -> village golem", new class_1642(), golem);
        show("village golem -> zombie", golem, zombie);
        show("village golem -> village golem", golem, golem);
    }

    static void show(String pair, class_1308 mob, class_1309 target) {
        System.out.println(pair + ": " + new class_1400(mob, class_1309.class, 10, true, false, null).canTarget(target));
    }
}
