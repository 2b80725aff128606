// Stand-in for Minecraft 1.20.1 BlockHitResult (a hit on a block, or a miss).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_240 type;
    private final class_2338 blockPos;

    public class_3965(class_240 type, class_243 pos, class_2338 blockPos) {
        super(pos);
        this.type = type;
        this.blockPos = blockPos;
    }

    @Override
    public class_240 method_17783() {
        return type;
    }

    public class_2338 method_17777() {
        return blockPos;
    }
}
