// Stand-in for Media3 SphericalGLSurfaceView.Renderer: 360-video renderer state the touch tracker writes; guard with
// its lock.
package unnamed;

import android.view.View;

public final class Renderer {
    public final float[] pitchMatrix = new float[16];
    public final float[] yawMatrix = new float[16];
    public float pitch;
    public float tilt;
    public View view;
}
