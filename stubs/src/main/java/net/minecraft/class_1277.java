// Stand-in for Minecraft 1.20.1 SimpleInventory.
package net.minecraft;

import java.util.Arrays;

public class class_1277 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, new class_1799(0));
    }

    public int method_5439() {
        return stacks.length;
    }

    /**
     * A slot outside the array throws here, where SimpleInventory returns an empty stack.
     */
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }
}
