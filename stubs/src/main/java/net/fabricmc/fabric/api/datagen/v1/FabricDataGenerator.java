// Stand-in for Fabric API's data generator: runs each mod's "fabric-datagen" entrypoints, then its providers.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_7225;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final List<FabricLanguageProvider> providers = new ArrayList<>();

    private FabricDataGenerator(FabricDataOutput output) {
        this.output = output;
    }

    /** Stand-in for Fabric API's data generation run: every mod's providers write under the output folder. */
    public static void run(Path outputDir) throws IOException {
        for (EntrypointContainer<DataGeneratorEntrypoint> container
                : FabricLoader.getInstance().getEntrypointContainers("fabric-datagen", DataGeneratorEntrypoint.class)) {
            FabricDataGenerator generator = new FabricDataGenerator(new FabricDataOutput(container.getProvider().getMetadata().getId(), outputDir));
            container.getEntrypoint().onInitializeDataGenerator(generator);
            for (FabricLanguageProvider provider : generator.providers) provider.run();
        }
    }

    public Pack createPack() {
        return new Pack();
    }

    public final class Pack {
        public <T extends FabricLanguageProvider> T addProvider(RegistryDependentFactory<T> factory) {
            // The registries future here is already complete and holds null, whereas in Fabric API
            // it completes with the game's registry lookup, so a provider run here must not read
            // registries from it.
            T provider = factory.create(output, CompletableFuture.completedFuture(null));
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}
