// Stand-in for Media3 OrientationListener.Listener: receiver of device orientation updates for 360 video.
package unnamed;

public interface DeviceOrientationListener {
    void setYaw(float[] deviceOrientationMatrix, float deviceRoll);
}
