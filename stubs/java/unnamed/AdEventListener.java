// Stand-in for the IMA SDK's AdEvent.AdEventListener.
package unnamed;

public interface AdEventListener {
    void onAdEvent(AdEventData event);
}
