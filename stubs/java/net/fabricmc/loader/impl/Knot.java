// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, applies the mixins, starts the mods.
package net.fabricmc.loader.impl;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * The class loader of the game: Minecraft's, Fabric's and the mods' classes pass through Mixin's
 * transformer; everything else (the JDK, Mixin, libraries, JUnit, this loader) comes from the parent.
 */
public final class Knot extends ClassLoader {
    private static Knot instance;
    private final IMixinTransformer transformer;

    private Knot(IMixinTransformer transformer) {
        super(Knot.class.getClassLoader());
        this.transformer = transformer;
    }

    /** Starts the loader once: Mixin with every config the mods name, then each main entrypoint. */
    public static synchronized ClassLoader launch() throws Exception {
        if (instance != null) {
            return instance;
        }
        MixinBootstrap.init();
        List<JsonObject> mods = new ArrayList<>();
        // Every fabric.mod.json on the classpath is taken, with no dependency or version checks,
        // and only main entrypoints run later. Fabric Loader resolves dependencies and also runs
        // client or server entrypoints by side.
        for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        for (JsonObject mod : mods) {
            // Both the mixins array and, below, the main entrypoint list must be present here,
            // while Fabric Loader treats both as optional.
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        MixinServiceKnot.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        // The side is always SERVER here, where Fabric Loader sets it from the environment it was
        // launched in.
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.SERVER);
        instance = new Knot(((MixinServiceKnot) MixinService.getService()).createTransformer());
        for (JsonObject mod : mods) {
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                Object initializer = Class.forName(entrypoint.getAsString(), true, instance).getConstructor().newInstance();
                initializer.getClass().getMethod("onInitialize").invoke(initializer);
            }
        }
        return instance;
    }

    /** Runs the class named first with the loader started: {@code Knot <main class> [args]}. */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = launch();
        Thread.currentThread().setContextClassLoader(loader);
        Class.forName(args[0], true, loader).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        boolean game = name.startsWith("net.minecraft.") || name.startsWith("com.mojang.")
                || name.startsWith("net.fabricmc.") || name.startsWith("dev.torvanex.");
        if (!game || name.startsWith("net.fabricmc.loader.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    static byte[] readClass(String name) throws ClassNotFoundException {
        try (InputStream in = Knot.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
