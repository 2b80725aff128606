// Stand-in for Fabric Loader's mixin bootstrap: a Java agent that applies the mods' mixin configs to app classes.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Arrays;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "org/slf4j/", "net/fabricmc/loader/impl/launch/"};

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // The service cannot name its side (getSideName is final in MixinServiceAbstract), so set it here.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        FabricLoaderImpl.INSTANCE.getMixinConfigs().forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((AgentMixinService) MixinService.getService()).createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || name == null
                        || Arrays.stream(SKIPPED).anyMatch(name::startsWith)) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(dotted, dotted, bytes);
                    return result == bytes ? null : result;
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unchanged: fail loudly instead.
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
