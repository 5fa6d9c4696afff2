// Stand-in for Minecraft's PotionContents: the potion an item holds.
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public record PotionContents(Holder<Potion> potion) {
    public static final Codec<PotionContents> CODEC =
            BuiltInRegistries.POTION.holderByNameCodec().xmap(PotionContents::new, PotionContents::potion);
}
