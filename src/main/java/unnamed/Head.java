// Head node of the list; finishAdd links the new node back to it.
package unnamed;

public class Head extends Link {
    public void finishAdd(Waiter node) {
        if (node != null) node.prev = this;
    }
}
