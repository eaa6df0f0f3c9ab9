// Stand-in for Bukkit's YamlConfiguration: values by dotted path, read by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            config.read("", new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    private void read(String prefix, Object node) {
        if (node instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                values.put(prefix + e.getKey(), e.getValue());
                read(prefix + e.getKey() + ".", e.getValue());
            }
    }

    /**
     * Ignores deep and always lists nested paths, while Bukkit's false gives only top-level keys.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    public String getString(String path) { return Objects.toString(values.get(path), null); }

    /**
     * A missing path throws here, whereas Bukkit gives 0.
     */
    public double getDouble(String path) { return ((Number) values.get(path)).doubleValue(); }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) { return (List<String>) values.get(path); }
}
