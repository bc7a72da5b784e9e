// Stand-in for the host's org.bukkit.material.MaterialData: only named as the data some particles need.
package org.bukkit.material;

public class MaterialData {
}
