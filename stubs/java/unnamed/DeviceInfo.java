// Stand-in for Media3 DeviceInfo: playback device information, passed to onDeviceInfoChanged.
package unnamed;

public class DeviceInfo {
}
