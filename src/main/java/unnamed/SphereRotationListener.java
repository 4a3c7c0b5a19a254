/*
 * The GestureDetector receives every touch. onDown stores the start point, and each scroll turns
 * the pixel movement into degrees. The movement is turned by the angle taken from device
 * orientation and the pitch is clamped. Both rotation matrices of the renderer are rebuilt while
 * holding its lock. Single taps become clicks on the renderer's view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listens for touch events on a {@link android.view.View} and converts them into pitch and yaw
 * rotations that are applied to the {@link Renderer}.
 */
public final class SphereRotationListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, DeviceOrientationListener {

public final PointF lastTouch;
public final PointF rotation;
public final Renderer renderer;
public final float sensitivity;
public final GestureDetector gestureDetector;

/**
 * Volatile so the angle written by setYaw is seen by onScroll on another thread; starts at PI.
 */
public volatile float angle;

public SphereRotationListener(Context context, Renderer renderer) {
this.renderer = renderer;
lastTouch = new PointF();
rotation = new PointF();
sensitivity = 25.0f;
gestureDetector = new GestureDetector(context, this);
angle = (float) Math.PI;
}

@Override
public final void setYaw(float[] orientationMatrix, float yaw) {
this.angle = -yaw;
}

@Override
public final boolean onDown(MotionEvent e) {
this.lastTouch.set(e.getX(), e.getY());
// Returning true makes GestureDetector keep sending the scroll events of this gesture.
return true;
}

@Override
public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
// Pixels divided by 25 give degrees, so a 100-pixel drag adds 4 degrees.
float deltaX = (e2.getX() - this.lastTouch.x) / this.sensitivity;
float deltaY = (e2.getY() - this.lastTouch.y) / this.sensitivity;

this.lastTouch.set(e2.getX(), e2.getY());

// Rotate the touch delta by the current angle
double currentAngle = this.angle;
float cosAngle = (float) Math.cos(currentAngle);
float sinAngle = (float) Math.sin(currentAngle);

// With the initial angle PI, cos is -1 and sin 0, so a 50-pixel drag to the right raises
// rotation.x by 2.
this.rotation.x -= cosAngle * deltaX - sinAngle * deltaY;
this.rotation.y += cosAngle * deltaY + sinAngle * deltaX;

// Limit the pitch to +/- 45 degrees
this.rotation.y = Math.max(-45.0f, Math.min(45.0f, this.rotation.y));

// Locks the renderer so code that also syncs on it sees pitch and both matrices change together.
synchronized (renderer) {
renderer.pitch = rotation.y;
// The pitch axis lies in the x-y plane at angle tilt from the x axis.
Matrix.setRotateM(
renderer.pitchMatrix,
0,
-renderer.pitch,
(float)Math.cos(renderer.tilt),
(float)Math.sin(renderer.tilt),
0.0f);
Matrix.setRotateM(renderer.yawMatrix, 0, -rotation.x, 0.0f, 1.0f, 0.0f);
}
return true;
}

@Override
public final boolean onSingleTapUp(MotionEvent e) {
// Taps are passed on as a click on the renderer's view.
return this.renderer.view.performClick();
}

@Override
public final boolean onTouch(View v, MotionEvent event) {
return this.gestureDetector.onTouchEvent(event);
}



}
