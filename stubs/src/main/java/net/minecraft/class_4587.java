// Stand-in for Minecraft 1.20.1 MatrixStack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().method_23761())));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().method_23761().translate(x, y, z);
    }

    public void method_22907(Quaternionf quaternion) {
        stack.peek().method_23761().rotate(quaternion);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    /**
     * Entries hold no normal matrix, unlike the game's, so rotations change only the position
     * matrix.
     */
    public record class_4665(Matrix4f method_23761) {
    }
}
