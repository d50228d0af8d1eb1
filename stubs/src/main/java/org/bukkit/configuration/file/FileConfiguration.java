// Stand-in for the Minecraft server's API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private Map<String, Object> values;

    //null when the key is absent.
    public Object get(String path) {
        // The path is one flat key here, while Bukkit splits dotted paths into nested sections.
        return values.get(path);
    }

    //a new list on each call, empty when the key is absent.
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        for (Object o : (List<?>) values.getOrDefault(path, list)) {
            list.add(String.valueOf(o));
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public double getDouble(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public String getString(String path) {
        // A non-string value throws ClassCastException here, whereas Bukkit returns its
        // toString().
        return (String) values.get(path);
    }

    public void load(File file) {
        try (Reader in = new FileReader(file)) {
            values = new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        try (Writer out = new FileWriter(file)) {
            new Yaml().dump(values, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
