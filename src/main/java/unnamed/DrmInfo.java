// DRM systems the player supports: scheme UUID, contract name and key-system string.
package unnamed;

import java.util.UUID;

public enum DrmInfo {
    WIDEVINE("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed", "widevine", "com.widevine.alpha"),
    WISEPLAY("3d5e6d35-9b9a-41e8-b843-dd3c6e72c42c", "wiseplay", "com.huawei.wiseplay");

    // Kotlin companion object (callers only null-check it).
    public static final Object Companion = new Object();
    public static final EnumEntryList entries = new EnumEntryList(values());
    public static final EntryList ENTRIES = entries;
    public final UUID uuid;
    public final UUID schemeUuid;
    // Name used in contracts ("drmSystem").
    public final String systemName;
    // Key-system string signed into the native licence proof.
    public final String name;

    DrmInfo(String uuid, String systemName, String name) {
        this.uuid = UUID.fromString(uuid);
        this.schemeUuid = this.uuid;
        this.systemName = systemName;
        this.name = name;
    }

    public String getDrmSystem() {
        return systemName;
    }

    // The system with this contract name, or null.
    public static DrmInfo forSystem(String systemName) {
        for (DrmInfo info : values()) {
            if (info.systemName.equals(systemName)) {
                return info;
            }
        }
        return null;
    }
}
