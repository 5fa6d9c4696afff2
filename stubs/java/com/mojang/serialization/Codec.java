// Stand-in for DataFixerUpper's Codec: a value to plain data and back.
package com.mojang.serialization;

import java.util.List;
import java.util.function.*;

/** A DynamicOps writes the plain data in its format. Throws where DFU gives an error result. */
public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, (ops, data) -> (Integer) data);
    Codec<String> STRING = of(value -> value, (ops, data) -> (String) data);
    Codec<Boolean> BOOL = INT.xmap(value -> value != 0, value -> value ? 1 : 0);

    Object encode(A input);

    /** The ops read from may carry more, such as registries. */
    A decode(DynamicOps<?> ops, Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, BiFunction<DynamicOps<?>, Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A input) { return encoder.apply(input); }
            @Override
            public A decode(DynamicOps<?> ops, Object data) { return decoder.apply(ops, data); }
        };
    }

    default <T> T encodeStart(DynamicOps<T> ops, A input) { return ops.create(encode(input)); }
    default <T> A parse(DynamicOps<T> ops, T input) { return decode(ops, ops.read(input)); }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(input -> encode(from.apply(input)), (ops, data) -> to.apply(decode(ops, data)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(),
                (ops, data) -> ((List<?>) data).stream().map(element -> decode(ops, element)).toList());
    }
}
