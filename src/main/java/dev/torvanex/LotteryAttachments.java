package dev.torvanex;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

/** Persistent per-chicken data. */
public final class LotteryAttachments {
    /** Feed level of a lottery chicken. */
    public static final AttachmentType<Integer> SPEED_LEVEL = AttachmentRegistry.createPersistent(
        TorvaNex.id("speed_level"), Codec.INT);

    /** UUID of the floating display entity. */
    public static final AttachmentType<String> DISPLAY_ID = AttachmentRegistry.createPersistent(
        TorvaNex.id("display_id"), Codec.STRING);

    /** UUID of the label entity. */
    public static final AttachmentType<String> LABEL_ID = AttachmentRegistry.createPersistent(
        TorvaNex.id("label_id"), Codec.STRING);

    /**
     * Holds only static attachment types.
     */
    private LotteryAttachments() {}

    /**
     * Calling this loads the class, which creates the persistent attachment types above before any
     * chicken data is read or written.
     */
    public static void register() {}
}
