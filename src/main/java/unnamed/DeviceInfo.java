// Playback device information (Media3 DeviceInfo), passed to onDeviceInfoChanged.
package unnamed;

public class DeviceInfo {
}
