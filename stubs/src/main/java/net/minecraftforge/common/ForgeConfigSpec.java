// Stand-in for Forge's ForgeConfigSpec: ranged values over a night-config document, clamped when corrected.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    // Missing or non-numeric values take their default, out-of-range ones the nearest bound; answers how many changed
    public int correct(CommentedConfig config) {
        int changed = 0;
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            Object corrected = value.correct(raw);
            if (!corrected.equals(raw)) {
                config.set(value.path, corrected);
                changed++;
            }
            config.setComment(value.path, value.comment);
        }
        return changed;
    }

    public void setConfig(CommentedConfig config) {
        this.config = config;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(new LongValue(path, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = (comment == null ? "" : comment + "\n") + "Range: " + value.min + " ~ " + value.max;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T extends Number> {
        private final String path;
        private final T defaultValue;
        final T min;
        final T max;
        private final Function<Number, T> convert;
        String comment;
        private ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue, T min, T max, Function<Number, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.convert = convert;
        }

        private Object correct(Object raw) {
            if (!(raw instanceof Number number)) return defaultValue;
            BigDecimal value = new BigDecimal(number.toString());
            if (value.compareTo(new BigDecimal(min.toString())) < 0) return min;
            if (value.compareTo(new BigDecimal(max.toString())) > 0) return max;
            return raw;
        }

        public T get() {
            // Reads and converts the document value on every call, whereas Forge caches it until
            // the config reloads.
            return convert.apply(spec.config.<Number>get(path));
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max, Number::doubleValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max, Number::intValue);
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(String path, long defaultValue, long min, long max) {
            super(path, defaultValue, min, max, Number::longValue);
        }
    }
}
