// Stand-in for Minecraft 1.20.1 ItemStack: only a count.
package net.minecraft;

public record class_1799(int count) {
    public boolean method_7960() {
        return count <= 0;
    }
}
