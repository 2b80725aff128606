// Stand-in for Minecraft 1.20.1 BlockHitResult (a hit on a block, or a miss).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_240 type;

    public class_3965(class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() {
        return type;
    }
}
