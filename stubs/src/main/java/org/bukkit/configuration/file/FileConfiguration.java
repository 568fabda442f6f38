// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// The values of a config.yml, with the jar's config.yml for the keys that it lacks.
public class FileConfiguration {
    private final Object values;
    private final Object defaults;

    public FileConfiguration(File file, InputStream defaults) {
        try (InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream(); defaults) {
            // Malformed YAML throws here, whereas Bukkit's YamlConfiguration.loadConfiguration
            // logs the error and returns an empty configuration.
            this.values = new Yaml().load(in);
            this.defaults = new Yaml().load(defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String part : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }
}
