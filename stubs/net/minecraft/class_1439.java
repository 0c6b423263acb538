// Stand-in for Minecraft's iron golem, built either by a village or by a player.
package net.minecraft;

public class class_1439 extends class_1308 {
    public boolean playerCreated;

    public boolean method_6496() { return playerCreated; }
}
