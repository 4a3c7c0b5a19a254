// Receiver of device orientation updates for 360 video (Media3 OrientationListener.Listener).
package unnamed;

public interface DeviceOrientationListener {
    void setYaw(float[] deviceOrientationMatrix, float deviceRoll);
}
