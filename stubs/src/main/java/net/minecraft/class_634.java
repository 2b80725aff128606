// Stand-in for Minecraft 1.20.1 ClientPlayNetworkHandler (the connection to the world's server).
package net.minecraft;

public class class_634 {
}
