// Stand-in for Minecraft 1.20.1 RegistryKey: a registry name and an entry id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 method_29177) {
}
