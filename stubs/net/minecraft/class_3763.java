// Stand-in for Minecraft's raider.
package net.minecraft;

public class class_3763 extends class_1308 {
}
