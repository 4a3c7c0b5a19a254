// Stand-in for the Play services task completion callback.
package unnamed;

public interface ResultListener {
    void onResult(AsyncResult result);
}
