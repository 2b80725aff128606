// Stand-in for Minecraft 1.20.1 VertexConsumerProvider: the stand-in text renderer prints at once, so a flush does nothing.
package net.minecraft;

public interface class_4597 {
    class class_4598 implements class_4597 {
        public void method_22993() {
        }
    }
}
