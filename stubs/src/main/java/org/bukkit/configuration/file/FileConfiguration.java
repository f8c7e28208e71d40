// Stand-in for the CraftBukkit server: a plug-in's config.yml, its defaults overlaid by the saved file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public class Options {
		// copy each default not set yet into the values, so that saving writes it
		public Options copyDefaults(boolean copy) {
			if (copy) {
				for (Map.Entry<String, Object> e : defaults.entrySet()) {
					values.putIfAbsent(e.getKey(), e.getValue());
				}
			}
			return this;
		}
	}

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		this.defaults = load(defaults);
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				values.putAll(load(in));
			}
		}
	}

	private static Map<String, Object> load(InputStream in) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		Map<String, Object> read = in == null ? null : new Yaml().<Map<String, Object>>load(in);
		if (read != null) {
			for (Map.Entry<String, Object> e : read.entrySet()) {
				map.put(e.getKey(), fromYaml(e.getValue()));
			}
		}
		return map;
	}

	// lists come back as ArrayLists, saved ItemStacks as ItemStacks
	private static Object fromYaml(Object v) {
		if (v instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) v) {
				list.add(fromYaml(o));
			}
			return list;
		}
		if (v instanceof Map && ((Map<?, ?>) v).containsKey("==")) {
			Map<?, ?> m = (Map<?, ?>) v;
			return new ItemStack(Material.valueOf((String) m.get("type")), (Integer) m.get("amount"));
		}
		return v;
	}

	private static Object toYaml(Object v) {
		if (v instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) v) {
				list.add(toYaml(o));
			}
			return list;
		}
		if (v instanceof ItemStack) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("==", "org.bukkit.inventory.ItemStack");
			m.put("type", ((ItemStack) v).getType().name());
			m.put("amount", ((ItemStack) v).getAmount());
			return m;
		}
		return v;
	}

	public Options options() {
		return options;
	}

	/**
	 * Each path is one flat top-level key here, while Bukkit splits paths on dots into nested
	 * sections, so a path like "a.b" finds nothing here if the file nests it.
	 */
	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	public List<?> getList(String path) {
		Object v = get(path);
		return v instanceof List ? (List<?>) v : null;
	}

	public void save() throws IOException {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			out.put(e.getKey(), toYaml(e.getValue()));
		}
		DumperOptions opts = new DumperOptions();
		opts.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer w = new FileWriter(file)) {
			new Yaml(opts).dump(out, w);
		}
	}
}
