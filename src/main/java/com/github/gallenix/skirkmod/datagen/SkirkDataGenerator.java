package com.github.gallenix.skirkmod.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * The fabric-datagen entrypoint: writes the en_us and zh_cn language files. It sits in this package
 * because the providers' constructors are protected.
 */
public class SkirkDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
        pack.addProvider(ModEnLangProvider::new);
        pack.addProvider(ModZhLangProvider::new);
    }
}
